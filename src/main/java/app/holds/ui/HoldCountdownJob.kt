package app.holds.ui

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/**
 * Writes the current time into [timerState] every 30 seconds; never returns.
 */
suspend fun HoldCountdownJob(timerState: MutableLongState) {
    // This runs until the calling coroutine is cancelled at the delay.
    while (true) {
        timerState.longValue = System.currentTimeMillis()
        delay(30.seconds)
    }
}
