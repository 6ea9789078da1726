package model;

/**
 * One match of the dish recognition service: the dish, how sure the service is (0 to 1), its
 * calories per 100 g and a detail with its description. Parsed by Gson from the service's JSON
 * list.
 */
public class DishResult {
  private String name;
  private double probability;
  private int calorie;
  private Detail detail;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public double getProbability() {
    return probability;
  }

  public void setProbability(double probability) {
    this.probability = probability;
  }

  public int getCalorie() {
    return calorie;
  }

  public void setCalorie(int calorie) {
    this.calorie = calorie;
  }

  public Detail getDetail() {
    return detail;
  }

  public void setDetail(Detail detail) {
    this.detail = detail;
  }

  /** More about a dish. */
  public static class Detail {
    private String description;

    public String getDescription() {
      return description;
    }

    public void setDescription(String description) {
      this.description = description;
    }
  }
}
