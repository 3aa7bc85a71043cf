/*
 * Sorts base currencies first and, within each group, by code ignoring case.
 */
package currency.usecase

import currency.Currency
import java.util.Locale

/**
 * Rank comparator with a case-insensitive code tie-break
 */
internal class RankThenNameComparator(
    val rankComparator: RankComparator,
) : Comparator<Currency> {
    override fun compare(
        leftCurrency: Currency,
        rightCurrency: Currency,
    ): Int = rankComparator.compare(leftCurrency, rightCurrency).let {
        if (it != 0) {
            it
        } else {
            // Locale.ROOT keeps the order independent of the device locale. For two non-base
            // entries, BTC sorts before usdt because btc comes before usdt.
            compareValues(
                leftCurrency.code.lowercase(Locale.ROOT),
                rightCurrency.code.lowercase(Locale.ROOT)
            )
        }
    }
}
