/*
 * Counts a resend cooldown down one second at a time and publishes each remaining value to the
 * sign-in state until it reaches zero.
 */
package signin2

import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class EmailResendCooldown(private val viewModel: SignInViewModel) {

    suspend fun run() {
        // The state is not set to 60 here; the first value published, after one second, is 59.
        var remaining = RESEND_COOLDOWN_SECONDS
        while (remaining > 0) {
            delay(1000)
            remaining -= 1
            viewModel.mutableState.update { it.copy(emailResendSecondsRemaining = remaining) }
        }
    }

    private companion object {
        const val RESEND_COOLDOWN_SECONDS = 60
    }
}
