package model;

/** The currency service's answer and the form a saved currency result is read back in. */
public class CurrencyResponse extends CurrencyResult {
}
