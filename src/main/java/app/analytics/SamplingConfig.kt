package app.analytics

/**
 * Sentry sampling rates and debug flag.
 */
object SamplingConfig {

    /**
     * Instances are read back from the payload of TaskAdapter when Sentry options are configured.
     */
    data class Sampling(
        val tracesSampleRate          : Double,
        val replaySessionSampleRate   : Double,
        val profileSessionSampleRate  : Double,
        val isDebug                   : Boolean,
    )
}
