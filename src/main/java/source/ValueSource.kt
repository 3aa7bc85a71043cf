package source

/**
 * Computes a value on request.
 */
fun interface ValueSource {
    fun compute(): Any?
}
