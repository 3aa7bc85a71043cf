package app.helpers

/**
 * Builds index messages such as "index: 5, size: 3".
 */
object RememberHelper {
    fun formatIndex(first: Int, prefix: String, middle: String, second: Int): String =
        StringBuilder(prefix).append(first).append(middle).append(second).toString()
}
