/*
 * Runs the resend countdown as a suspending loop that writes the remaining seconds into the shared
 * Content state each second.
 */
package exchange.coroutines

import app.exchange.state.ExchangeState
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// Counts the resend timer down once per second until it reaches zero.
internal suspend fun startEmailResendCooldown(model: ExchangeViewModel) {
    var seconds = 60
    if (seconds <= 0) {
        return
    }

    delay(1_000L)
    // The loop writes 59 down to 1, one per second after the first delay, and 0 is written after
    // the loop, so the countdown lasts about 60 seconds.
    while (seconds - 1 > 0) {
        seconds -= 1
        // Non-Content states are returned unchanged and are not overwritten.
        model.mutableState.update { state ->
            if (state is ExchangeState.Content) {
                state.copy(emailResendSecondsRemaining = seconds)
            } else {
                state
            }
        }
        delay(1_000L)
    }

    model.mutableState.update { state ->
        if (state is ExchangeState.Content) {
            state.copy(emailResendSecondsRemaining = 0)
        } else {
            state
        }
    }
}
