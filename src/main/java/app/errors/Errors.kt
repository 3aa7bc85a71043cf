package app.errors

/**
 * Throws the exceptions that checks report.
 */
object Errors {
    fun throwIllegalState(message: String) {
        throw IllegalStateException(message)
    }
}
