/*
 * Same shape as CurrencyResult but not a subtype of it: an insertion-ordered map, which getItems
 * returns as the same instance.
 */
package model;

import org.apache.commons.collections4.map.LinkedMap;

/** The wine service's answer: labelled values in the service's order (for example 酒名 → 干红葡萄酒). */
public class WineResult {
  private LinkedMap<String, String> items = new LinkedMap<>();

  public LinkedMap<String, String> getItems() {
    return items;
  }
}
