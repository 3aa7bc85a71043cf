/*
 * One comparator serves three item types, and kind decides which cast and key it uses. Passing an
 * object that does not match the kind throws ClassCastException.
 */
package util.sort

import grouping.Group
import java.util.Collections
import keyed.KeyedItem
import ranking.Rank

// kind 0: by the largest Rank of each list, 1: by Group.Item.order, otherwise by KeyedItem.key
class SortComparator(val kind: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return when (kind) {
            // Only each list's maximum counts, so [2, 5] against [4] compares 5 with 4. An empty
            // list makes Collections.max throw NoSuchElementException.
            0 -> Collections.max(o1 as List<Rank>).compareTo(
                Collections.max(o2 as List<Rank>),
            )
            1 -> {
                val a1 = o1 as Group.Item
                val a2 = o2 as Group.Item
                // For example, orders 3 and 7 give -4, so the item with the lower order sorts
                // first.
                a1.order - a2.order
            }
            else -> {
                val t1 = o1 as KeyedItem
                val t2 = o2 as KeyedItem
                t1.key.compareTo(t2.key)
            }
        }
    }
}
