/*
 * A plain holder that a parser fills: it has no setters and no field initializers, so any field
 * absent from the JSON keeps its Java default (null, 0 or 0.0), and getDetail can return null.
 */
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

  public double getProbability() {
    return probability;
  }

  public int getCalorie() {
    return calorie;
  }

  public Detail getDetail() {
    return detail;
  }

  /** More about a dish. */
  public static class Detail {
    private String description;

    public String getDescription() {
      return description;
    }
  }
}
