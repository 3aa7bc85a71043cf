package app.collect

/**
 * Elements kept sorted by [comparator].
 */
interface OrderedIterable<T> : Iterable<T> {
    fun comparator(): Comparator<in T>
}
