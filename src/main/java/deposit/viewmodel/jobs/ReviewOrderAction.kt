/*
 * Validates the current deposit selection and, when every check passes, emits a navigation effect
 * to the confirm screen. Guards run on a state snapshot before isLoading is set. The later steps
 * run in order: cancel pendingJob, refresh the review if it is stale, check availability, then
 * validate with the repository. Each failure path after loading starts clears isLoading and
 * reports an error.
 */
package deposit.viewmodel.jobs

import app.core.util.UiState
import com.lordavo.app.core.viewmodel.UexViewModel
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import deposit.state.DepositEffect
import account.AccountStatus
import kotlinx.coroutines.flow.update

class ReviewOrderAction(private val viewModel: DepositViewModel) {
    suspend operator fun invoke() {
        val snapshot = viewModel.uiState.value
        // A missing limit, an undefined method type or an absent currency ends the review silently
        // without touching the loading flag.
        val limit = viewModel.fetchLimit() ?: return
        val type = snapshot.selectedPaymentMethod
        if (type.type == AccountStatus.UNDEFINED) return
        val accountId = snapshot.selectedCurrency ?: return
        viewModel.uiState.update { it.copy(isLoading = true) }
        viewModel.pendingJob?.cancel()
        // The review is rebuilt when none exists or when amountKey for this snapshot no longer
        // equals lastReviewed.
        if (snapshot.reviewDetails == null || DepositViewModel.amountKey(snapshot) != viewModel.lastReviewed) viewModel.prepareReview(true)
        val eligibility = viewModel.checkAvailability()
        if (eligibility is UiState.Error) {
            viewModel.uiState.update { it.copy(isLoading = false) }
            UexViewModel.reportError(viewModel, eligibility.message)
            return
        }
        when (val created = viewModel.validateDeposit.repository.validateDeposit(type.id, accountId.id, limit)) {
            is UiState.Success -> {
                val result = created.data
                if (!result.isValid) {
                    viewModel.uiState.update { it.copy(isLoading = false) }
                    UexViewModel.reportError(viewModel, result.message ?: "Deposit validation failed")
                    return
                }
                // Wire transfers also need wire transfer rows in the snapshot. Without them the
                // flow stops before navigation.
                if (type.type == AccountStatus.WIRE && snapshot.wireTransferRows.isEmpty()) {
                    viewModel.uiState.update { it.copy(isLoading = false) }
                    UexViewModel.reportError(viewModel, "Unable to load wire transfer details.")
                    return
                }
                viewModel.uiState.update { it.copy(isLoading = false) }
                viewModel.effects.tryEmit(DepositEffect.NavigateToConfirm)
            }
            is UiState.Error -> {
                viewModel.uiState.update { it.copy(isLoading = false) }
                UexViewModel.reportError(viewModel, created.message)
            }
            UiState.Loading -> Unit
        }
    }
}
