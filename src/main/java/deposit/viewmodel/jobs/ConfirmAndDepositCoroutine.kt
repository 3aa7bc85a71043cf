package deposit.viewmodel.jobs

import app.core.util.Error
import app.core.util.Loading
import app.core.util.Success
import account.AccountStatus
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import kotlinx.coroutines.flow.update

/**
 * Submits the deposit for the selected account, currency and payment
 * method. Flips [DepositUiState.isSubmitting] for the round-trip; a
 * successful result is stored and handed to [handleCreateResult], a
 * failure is passed to [reportError].
 */
internal suspend fun DepositViewModel.confirmAndDeposit() {
    val state = _uiState.value
    // Nothing to deposit without an account, a defined payment method or a currency.
    val accountId = selectedAccountId() ?: return
    // A method whose type is UNDEFINED counts as no selection.
    val paymentMethod = state.selectedPaymentMethod.takeIf { it.type != AccountStatus.UNDEFINED } ?: return
    val currency = state.selectedCurrency ?: return

    // Mark the form as submitting while the request runs.
    _uiState.update { it.copy(isSubmitting = true) }

    // A fresh request id for every submission.
    paymentRequestId = newRequestId()
    when (val result = depositService.repository.submit(
        currencyId = currency.id,
        paymentLink = accountId,
        method = paymentMethod.id,
        paymentRequestId = paymentRequestId,
    )) {
        is Success -> {
            // The stored result is what onCheckoutSucceeded reads later.
            _uiState.update { it.copy(isSubmitting = false, lastCreateResult = result.data) }
            clearCreateState()
            handleCreateResult(result.data)
        }

        is Error -> {
            // isSubmitting must be reset on failure too, or the form would stay in its submitting
            // state.
            _uiState.update { it.copy(isSubmitting = false) }
            reportError(result.message)
        }

        // Loading is not a final outcome, so isSubmitting is left as it was.
        Loading -> Unit
    }
}
