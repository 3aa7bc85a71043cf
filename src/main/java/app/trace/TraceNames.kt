package app.trace

/**
 * Trace section names, cut to the 127 characters the platform accepts.
 */
object TraceNames {
    private const val MAX_LENGTH = 127

    fun truncate(name: String): String = if (name.length <= MAX_LENGTH) name else name.substring(0, MAX_LENGTH)
}
