package model;

/**
 * A landmark result that starts with no items: the stand-in shown when nothing was recognised, and
 * the form a saved landmark result is read back in.
 */
public class EmptyLandmarkResult extends CurrencyResult {
}
