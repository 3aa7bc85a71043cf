package app.paymentrequest.viewmodel

import app.core.util.UiState
import app.paymentrequest.PaymentRequestStatus
import app.ui.components.StatusKind
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestDetailViewModel
import kotlinx.coroutines.flow.update
import payment.ui.ActionNavigation

class AcceptPaymentRequestCoroutine(private val viewModel: PaymentRequestDetailViewModel) {
    suspend operator fun invoke() {
        // Cleared in the success and error branches; a Loading result leaves it set.
        viewModel._uiState.update { it.copy(isActionInProgress = true) }
        when (val result = viewModel.repository.acceptRequest(viewModel.paymentRequestId)) {
            is UiState.Success -> {
                viewModel._uiState.update {
                    it.copy(
                        isActionInProgress = false,
                        paymentRequest = it.paymentRequest?.copy(status = PaymentRequestStatus.SUCCESS),
                    )
                }
                viewModel.report(
                    viewModel.resultMapper.getString(payment.ui.R.string.payment_request_accept_success),
                    StatusKind.SUCCESS,
                )
                // trySend does not suspend; the event is lost if the channel is full or closed.
                viewModel._uiEvent.trySend(ActionNavigation.ActionCompleted)
            }
            is UiState.Error -> {
                viewModel._uiState.update { it.copy(isActionInProgress = false) }
                viewModel.report(result.message, StatusKind.ERROR)
            }
            UiState.Loading -> Unit
        }
    }
}
