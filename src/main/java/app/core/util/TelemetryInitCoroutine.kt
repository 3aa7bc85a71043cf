package app.core.util

import kotlinx.coroutines.CoroutineScope

/** Coroutine body launched by UexApp.onCreate on the telemetry scope. */
class TelemetryInitCoroutine(
    private val manager: TelemetryManager,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Starts following the signed-in user, so analytics, Crashlytics and Sentry get the user's id.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        manager.initialize()
    }
}
