package app.tracing

/**
 * Told when a traced section starts and stops.
 */
interface TraceListener {
    fun onStart()

    fun onStop()
}
