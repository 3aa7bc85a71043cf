/*
 * Counts a resend cooldown down by one second at a time and writes each remaining value into the
 * view model's UI state until it reaches zero.
 */
package app.passkey.coroutines

import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class EmailCooldownContinuation(
    private val viewModel: PasskeysViewModel,
) {
    suspend operator fun invoke() {
        var remainingSeconds = 60
        if (remainingSeconds <= 0) return

        // The first decrement comes only after one full second, so the state reads 59, 58 and so
        // on down to 0, and the loop stops after about 60 seconds.
        delay(1000L)

        while (true) {
            remainingSeconds -= 1
            viewModel.uiState.update {
                it.copy(emailResendSecondsRemaining = remainingSeconds)
            }
            if (remainingSeconds <= 0) break
            delay(1000L)
        }
    }
}
