package collect

/**
 * A list fixed at creation; [EMPTY] holds nothing.
 */
class FixedList(val items: List<Any?>) : List<Any?> by items {
    companion object {
        @JvmField
        val EMPTY = FixedList(emptyList())
    }
}
