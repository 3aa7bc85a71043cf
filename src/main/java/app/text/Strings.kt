package app.text

/**
 * Joins two strings in order.
 */
object Strings {
    @JvmStatic
    fun concat(first: String, second: String): String = first + second
}
