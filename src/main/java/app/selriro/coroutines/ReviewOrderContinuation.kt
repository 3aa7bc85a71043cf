package app.selriro.coroutines

import app.alrarex.actions.ConditionalNavigationAction
import app.withdrawal.ui.WithdrawEffect
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel

/**
 * Confirm-screen primary action. Submits the withdrawal and navigates
 * forward only on success.
 */
internal suspend fun reviewOrderContinuation(viewModel: SelriRoViewModel) {
    // Set before submitting; a failed submit dispatches it back with toReceipt = false.
    viewModel.dispatch(ConditionalNavigationAction(toReceipt = true, 1))
    val submitted = viewModel.submit(null, fromBiometric = false)
    if (submitted) {
        viewModel.onOrderConfirmed()
        // The trySend result is ignored, so a rejected send drops this navigation.
        viewModel.effects.trySend(WithdrawEffect.NavigateToConfirm)
    } else {
        viewModel.dispatch(ConditionalNavigationAction(toReceipt = false, 1))
    }
}
