/*
 * items starts as an empty list, and getItems returns that same list for reading or filling.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/** What the medical document service read: one text line per item, in reading order. */
public class MedicalResult {
  private List<String> items = new ArrayList<>();

  public List<String> getItems() {
    return items;
  }
}
