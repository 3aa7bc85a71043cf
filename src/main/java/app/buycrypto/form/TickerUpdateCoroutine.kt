/*
 * Writes the current time into the given state about once a second until its coroutine is
 * cancelled.
 */
package app.buycrypto.form

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

internal suspend fun tickerUpdateCoroutine(clockState: MutableLongState) {
    while (true) {
        clockState.longValue = System.currentTimeMillis()
        delay(1_000)
    }
}
