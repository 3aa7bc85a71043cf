package common

/**
 * Takes one value.
 */
fun interface ValueConsumer {
    fun accept(p0: Any?)
}
