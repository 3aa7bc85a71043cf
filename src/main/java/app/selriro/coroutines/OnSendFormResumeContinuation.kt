package app.selriro.coroutines

import app.withdrawal.ui.WithdrawState
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/**
 * Runs when the send form resumes: waits briefly, refreshes the quote,
 * then submits if the current form content allows it.
 */
internal suspend fun onSendFormResumeContinuation(viewModel: SelriRoViewModel) {
    // Cancelling the coroutine during this 400 ms wait skips both the refresh and the submit.
    delay(400L.milliseconds)
    viewModel.refreshQuote(force = false, skipValidation = true)
    // Without Content state, nothing is submitted.
    val content = viewModel.state.value as? WithdrawState.Content ?: return
    if (viewModel.canSubmit(content)) {
        viewModel.submit(null, fromBiometric = true)
    }
}
