package app.collect

/**
 * Orders comparable values by their natural order; [INSTANCE] is the one shared comparator.
 */
class NaturalOrder private constructor() : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    companion object {
        @JvmField
        val INSTANCE = NaturalOrder()
    }
}
