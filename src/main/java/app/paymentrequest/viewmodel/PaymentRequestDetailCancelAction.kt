/*
 * Cancels the current request: it marks an action as in progress and calls the repository with
 * paymentRequestId. On success it sets the local status to CANCELLED, reports a success message
 * and emits ActionCompleted. On error it clears the flag and reports the message.
 */
package app.paymentrequest.viewmodel

import com.lordavo.app.R
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestDetailViewModel
import kotlinx.coroutines.flow.update
import app.paymentrequest.PaymentRequestStatusFilter
import app.core.util.UiState
import app.ui.components.StatusKind
import payment.ui.ActionNavigation
import payment.ui.PaymentRequestDetailUiState

internal suspend fun PaymentRequestDetailViewModel.cancelRequest() {
    mutableState.update { state ->
        state.copy(isActionInProgress = true)
    }
    // The returned details are never read, and only the kind of result picks the branch.
    when (val details = repository.fetchDetails(paymentRequestId)) {
        is UiState.Success -> {
            // Copies the state, so every field except request and the flag
            // keeps its current value.
            mutableState.update { state ->
                state.copy(
                    request = state.request?.copy(status = PaymentRequestStatusFilter.CANCELLED),
                    isActionInProgress = false,
                )
            }
            report(resultMapper.getString(R.string.pr_cancel_success), StatusKind.SUCCESS)
            uiState.tryEmit(ActionNavigation.ActionCompleted)
        }
        is UiState.Error -> {
            mutableState.update { state -> state.copy(isActionInProgress = false) }
            report(details.message, StatusKind.ERROR)
        }
        // Loading leaves isActionInProgress true and reports nothing.
        UiState.Loading -> Unit
    }
}
