package app.sell.review

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

/** Writes the current time into [clock] once a second. */
class ClockTickerJob(
    private val clock: MutableLongState,
) {
    /**
     * Never returns. It ends only when its coroutine is cancelled, at delay.
     */
    suspend fun run() {
        while (true) {
            clock.longValue = System.currentTimeMillis()
            delay(1_000L)
        }
    }
}
