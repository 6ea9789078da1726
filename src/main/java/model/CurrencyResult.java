/*
 * Keeps a result as an insertion-ordered map of labels to values; getItems returns that same map,
 * so callers read or fill it directly.
 */
package model;

import org.apache.commons.collections4.map.LinkedMap;

/**
 * A result of the currency and landmark services: labelled values in the service's order (for
 * example 面额 → 100元). Parsed by Gson; never null after parsing or construction.
 */
public class CurrencyResult {
  private LinkedMap<String, String> items = new LinkedMap<>();

  public LinkedMap<String, String> getItems() {
    return items;
  }
}
