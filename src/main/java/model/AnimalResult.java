/*
 * Holds one recognition match as Gson fills it from the service's JSON. It has getters only.
 */
package model;

/**
 * One match of the image recognition services (animal, plant, ingredient and general): what it is,
 * how sure the service is (0 to 1) and a description. Parsed by Gson from the service's JSON list.
 */
public class AnimalResult {
  private String name;
  /**
   * A field missing from the JSON stays null, or 0.0 for the score.
   */
  private String chineseName;
  private double score;
  private String category;
  private String description;

  public String getName() {
    return name;
  }

  /** A Chinese name, when the service gives one besides the name. */
  public String getChineseName() {
    return chineseName;
  }

  public double getScore() {
    return score;
  }

  public String getCategory() {
    return category;
  }

  public String getDescription() {
    return description;
  }
}
