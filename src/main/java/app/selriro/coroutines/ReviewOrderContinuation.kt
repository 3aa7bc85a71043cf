package app.selriro.coroutines

import app.withdrawal.ui.WithdrawEffect
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel

/**
 * Confirm-screen primary action. Submits the withdrawal and navigates
 * forward only on success.
 */
internal suspend fun reviewOrderContinuation(viewModel: SelriRoViewModel) {
    // Set before submitting; a failed submit sets it back to false.
    viewModel.dispatch { copy(didPushToConfirm = true) }
    val submitted = viewModel.submit(null, fromBiometric = false)
    if (submitted) {
        viewModel.onOrderConfirmed()
        // The trySend result is ignored, so a rejected send drops this navigation.
        viewModel.effects.trySend(WithdrawEffect.NavigateToConfirm)
    } else {
        viewModel.dispatch { copy(didPushToConfirm = false) }
    }
}
