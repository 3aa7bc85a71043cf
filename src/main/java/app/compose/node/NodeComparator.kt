/*
 * Compares values according to kind: kind 0 casts both arguments to Long and compares them
 * numerically, and any other kind casts both to LayoutNode and compares their k values.
 */
package app.compose.node

import androidx.compose.ui.node.LayoutNode
import java.util.Comparator

class NodeComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        when (kind) {
            0 -> (a as Long).compareTo(b as Long)
            else -> {
                // Nodes with equal k are ordered by their hash codes
                val na = a as LayoutNode
                val nb = b as LayoutNode
                // When k ties, the comparison falls back to hashCode, so two distinct nodes
                // compare equal only when both k and hashCode match; for example, k 3 and 3 with
                // hashes 10 and 20 gives a negative result.
                na.k.compareTo(nb.k).let { if (it == 0) na.hashCode().compareTo(nb.hashCode()) else it }
            }
        }


    companion object {
        val LONG_ORDER = NodeComparator(0)
    }
}
