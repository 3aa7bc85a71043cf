package app.deposit.review

/**
 * Function that returns null for any input.
 */
object NullResultFunction : (Any?) -> Any? {
    /**
     * The argument is ignored, so even non-null input yields null.
     */
    override fun invoke(value: Any?): Any? = null
}
