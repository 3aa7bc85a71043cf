package deposit.viewmodel.jobs

import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import kotlinx.coroutines.flow.update

/**
 * Closes the checkout and passes the last deposit result to
 * [refreshAfterCheckout]. No-op when [DepositUiState.lastCreateResult]
 * is null.
 */
internal suspend fun DepositViewModel.onCheckoutSucceeded() {
    val result = _uiState.value.lastCreateResult ?: return
    // The checkout is closed first, so it is already hidden while refreshAfterCheckout runs.
    _uiState.update { it.copy(isCheckoutOpen = false) }
    refreshAfterCheckout(result)
}
