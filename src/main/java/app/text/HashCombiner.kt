package app.text

/**
 * Joins three strings in order.
 */
object HashCombiner {
    @JvmStatic
    fun join(first: String, second: String, third: String): String =
        StringBuilder(first).append(second).append(third).toString()
}
