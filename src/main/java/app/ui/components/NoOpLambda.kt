package app.ui.components

/** Shared lambda that yields null for any item. */
internal object NoOpLambda : (Any?) -> Any? {
    /**
     * Ignores its argument, so every call yields null, even for null input.
     */
    override fun invoke(p: Any?): Any? {
        return null
    }
}
