package listener

/**
 * Receives one value from the component it listens to.
 */
fun interface SavingsCardKt {
    fun accept(o: Any?)
}
