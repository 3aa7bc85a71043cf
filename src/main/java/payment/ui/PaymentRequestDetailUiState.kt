package payment.ui

import app.paymentrequest.PaymentRequest
import app.toast.UiState

/**
 * UI State for the Payment Request detail screen.
 */
data class PaymentRequestDetailUiState(
    val request: PaymentRequest? = null,
    val isActionInProgress: Boolean = false
) : UiState
