package grouping

/**
 * A group of items; each item carries the position it sorts at.
 */
interface Group {
    interface Item {
        val order: Int
    }
}
