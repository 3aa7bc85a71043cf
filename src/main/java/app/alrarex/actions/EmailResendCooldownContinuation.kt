package app.alrarex.actions

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Coroutine body of AlraRexViewModel.startEmailResendCooldown(). */
class EmailResendCooldownContinuation(
    val viewModel: AlraRexViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Counts the resend cooldown down from 60, one step per second, publishing each value.
        val remaining = Ref.IntRef()
        remaining.element = 60
        // Published values run from 59 down to 0, with the first one second after start. The value
        // 60 itself is never published.
        while (remaining.element > 0) {
            delay(1000L)
            remaining.element--
            viewModel.updateContent { copy(emailResendSecondsRemaining = remaining.element) }
        }
    }
}
