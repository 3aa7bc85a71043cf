/*
 * Accepts a payment request for the detail screen. It marks the action in progress and calls
 * repository.sendMessage with paymentRequestId. On success it sets the request status to SUCCESS,
 * reports a localized message and emits ActionCompleted. On error it clears the progress flag and
 * reports the error message. A Loading result leaves isActionInProgress set to true.
 */
package app.paymentrequest.viewmodel

import app.core.util.UiState
import app.paymentrequest.PaymentRequestStatusFilter
import app.ui.components.StatusKind
import com.lordavo.app.R
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestDetailViewModel
import kotlinx.coroutines.flow.update
import payment.ui.ActionNavigation

internal class AcceptPaymentRequestCoroutine(private val viewModel: PaymentRequestDetailViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(isActionInProgress = true) }
        when (val result = viewModel.repository.sendMessage(viewModel.paymentRequestId)) {
            is UiState.Success -> {
                viewModel.mutableState.update {
                    // A null request stays null here; the status copy is applied only when a
                    // request exists.
                    it.copy(
                        isActionInProgress = false,
                        request = it.request?.copy(status = PaymentRequestStatusFilter.SUCCESS),
                    )
                }
                viewModel.report(
                    viewModel.resultMapper.getString(R.string.payment_request_accept_success),
                    StatusKind.SUCCESS,
                )
                // tryEmit does not suspend; with the flow's buffer it never drops this event.
                viewModel.uiState.tryEmit(ActionNavigation.ActionCompleted)
            }
            is UiState.Error -> {
                viewModel.mutableState.update { it.copy(isActionInProgress = false) }
                viewModel.report(result.message, StatusKind.ERROR)
            }
            UiState.Loading -> Unit
        }
    }
}
