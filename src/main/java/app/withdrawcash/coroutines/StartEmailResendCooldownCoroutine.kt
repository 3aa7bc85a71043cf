/*
 * Drives the email resend cooldown by writing emailResendSecondsRemaining into the view model
 * state until it reaches zero.
 */
package app.withdrawcash.coroutines

import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal suspend fun startEmailResendCooldown(viewModel: WithdrawCashViewModel) {
    // Counts down from 60, publishing the remaining seconds once per second
    var secondsRemaining = 60
    while (secondsRemaining > 0) {
        delay(1_000)
        // The first value written is 59, after a full second; this loop never writes 60.
        secondsRemaining--
        viewModel.mutableState.update { it.copy(emailResendSecondsRemaining = secondsRemaining) }
    }
}
