package app.messages

/**
 * Starts range messages such as "fromIndex: 1, toIndex: 4, size: ", for the caller to finish.
 */
object MessageBuilders {
    fun rangeBuilder(prefix: String, start: Int, middle: String, end: Int, suffix: String): StringBuilder =
        StringBuilder(prefix).append(start).append(middle).append(end).append(suffix)
}
