/*
 * data has no initializer, so it stays null until a parser fills it.
 */
package model;

/** The medical document service's answer: the result under {@code data}. */
public class MedicalResponse {
  private MedicalResult data;

  public MedicalResult getData() {
    return data;
  }
}
