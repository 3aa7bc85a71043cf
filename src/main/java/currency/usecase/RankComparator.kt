/*
 * Orders currencies by their isBase flag alone.
 */
package currency.usecase

import currency.Currency

/**
 * Rank comparator (isBase = true before false)
 */
internal class RankComparator : Comparator<Currency> {
    override fun compare(
        leftCurrency: Currency,
        rightCurrency: Currency,
    ): Int {
        // The arguments are swapped because false compares below true. Equal flags return 0.
        return compareValues(rightCurrency.isBase, leftCurrency.isBase)
    }
}
