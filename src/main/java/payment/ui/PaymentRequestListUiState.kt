package payment.ui

import app.paymentrequest.PaymentRequest
import app.paymentrequest.PaymentRequestStatusFilter
import app.toast.UiState

/**
 * UI State for the Payment Request list screen.
 */
data class PaymentRequestListUiState(
    val selectedTab: PaymentRequestTab = PaymentRequestTab.SENT,
    val selectedStatusFilter: PaymentRequestStatusFilter? = null,
    val includeAllStatuses: Boolean = true,
    val items: List<PaymentRequest> = emptyList(),
    val selectedRequestForDetail: PaymentRequest? = null,
    val sentCount: Int = 0,
    val inboxCount: Int = 0,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingNextPage: Boolean = false,
    val currentPage: Int = 1,
    val lastPage: Int = 1,
    val hasNextPage: Boolean = false,
    val inboxPendingPage: Int = 1,
    val inboxArchivePage: Int = 1,
    val inboxPendingHasNext: Boolean = false,
    val inboxArchiveHasNext: Boolean = false
) : UiState
