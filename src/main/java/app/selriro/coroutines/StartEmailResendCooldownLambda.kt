/*
 * Each pass suspends one second and then dispatches the lowered count, so state receives 59, 58
 * and so on down to 0 over sixty seconds.
 */
package app.selriro.coroutines

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/** Counts the email resend cooldown down to zero. */
class StartEmailResendCooldownLambda(
    private val viewModel: SelriRoViewModel,
) {
    suspend operator fun invoke() {
        // The loop never dispatches 60 itself, and cancelling the coroutine during delay leaves
        // the last dispatched value in state.
        var remaining = 60
        while (remaining > 0) {
            delay(1.seconds)
            remaining--
            viewModel.dispatch { copy(emailResendSecondsRemaining = remaining) }
        }
    }
}
