/*
 * Tests whether a Currency passes a filter: kind 0 checks a search string against the currency
 * code and name through StringsKt.z, and other kinds delegate to CurrencyListFilters.matches.
 */
package app.screens;

import app.currencyfilter.CurrencyFilter;
import app.currencylist.CurrencyListFilters;
import currency.Currency;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class TransactionFilterPredicate implements Function2 {
  public final int kind;

  public TransactionFilterPredicate(int kind) {
    this.kind = kind;
  }

  @Override
  public Object invoke(Object first, Object second) {
    int kind = this.kind;
    Currency currency = (Currency) first;
    switch (kind) {
    case 0:
      {
        String range = (String) second;
        // The name is checked only when the code check fails.
        return StringsKt.z(true, currency.code, range) || StringsKt.z(true, currency.name, range);
      }
    default:
      return CurrencyListFilters.matches(currency, (CurrencyFilter) second);
    }
  }
}
