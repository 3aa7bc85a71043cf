/*
 * Orders items with a SortComparator and breaks ties by Currency name, lowercased with the root
 * locale. A tie casts both items to Currency, so only Currency items can be compared this way.
 */
package app.alrarex.actions

import currency.Currency
import java.util.Locale

class NameTieBreakComparator<T>(
    val primaryComparator: SortComparator,
) : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        val primaryResult = primaryComparator.compare(left, right)
        if (primaryResult != 0) return primaryResult

        return compareValues(
            (left as Currency).name.lowercase(Locale.ROOT),
            (right as Currency).name.lowercase(Locale.ROOT),
        )
    }
}
