package api

import app.core.util.UiState
import app.paymentrequest.PaymentRequest
import app.paymentrequest.PaymentRequestsPage
import app.paymentrequest.RequestDirection

/**
 * The payment request repository. Every call suspends and reports a failure as UiState.Error; ids
 * are the request's id as text.
 */
interface RemoteApi {
    companion object {
    }

    /** One page of the requests of a direction; a null status lists every status. */
    suspend fun loadPage(direction: RequestDirection, page: Int, pageSize: Int, statusLabel: String?): UiState<PaymentRequestsPage>

    /** One request. */
    suspend fun fetchItems(orderId: String): UiState<PaymentRequest>

    /** Cancels a request. */
    suspend fun fetchDetails(orderId: String): UiState<Unit>

    /** Accepts a request sent to the user. */
    suspend fun sendMessage(orderId: String): UiState<Unit>

    /** Asks recipient for amount of a currency; the request comes back as pending. */
    suspend fun submitForm(
        currencyId: Int,
        amount: String,
        recipient: String,
        note: String,
        currencyCode: String,
        currencyDecimal: Int,
    ): UiState<PaymentRequest>
}
