/*
 * Implements RemoteApi for payment requests, running every operation on the injected dispatcher
 * and turning most failures into UiState.Error with a string-resource fallback message. Cancel and
 * accept go through mutateRequest, which parses the id and runs a coroutine helper. Get and create
 * delegate to helper objects that receive this repository, whose api, requestsApi, errorMapper and
 * resources are internal. Listing maps a direction to a transaction type code and converts the
 * transactions through MessageMapper.
 */
package app.paymentrequest.repository

import android.content.Context
import api.RemoteApi
import app.core.util.UiState
import app.messages.MessageMapper
import app.network.toUserMessage
import app.paymentrequest.PaymentRequest
import app.paymentrequest.PaymentRequestParty
import app.paymentrequest.PaymentRequestStatusFilter
import app.paymentrequest.PaymentRequestsPage
import app.paymentrequest.RequestDirection
import com.lordavo.app.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import payment.PaymentRequestApi
import withdrawal.transactions.TransactionsApi

class PaymentRequestRepositoryImpl(
    internal val api: PaymentRequestApi,
    internal val requestsApi: TransactionsApi,
    internal val errorMapper: Json,
    private val scope: CoroutineDispatcher,
    internal val resources: Context,
) : RemoteApi {

    /**
     * Passes the parsed id to CancelRequestCoroutine through mutateRequest, with the cancel-failed
     * string as the fallback error message.
     */
    override suspend fun fetchDetails(orderId: String): UiState<Unit> =
        withContext(scope) {
            mutateRequest(orderId, { CancelRequestCoroutine(this@PaymentRequestRepositoryImpl)(it) }, R.string.payment_request_cancel_failed)
        }

    override suspend fun fetchItems(orderId: String): UiState<PaymentRequest> =
        withContext(scope) {
            // runCatching turns any failure from GetRequestCoroutine into Error, using the
            // load-failed string when no user message can be derived.
            runCatching {
                GetRequestCoroutine(orderId, this@PaymentRequestRepositoryImpl)(this)
            }.getOrElse { error ->
                UiState.Error(
                    throwable = error,
                    message =
                        error.toUserMessage(
                            errorMapper,
                            resources.getString(R.string.payment_request_load_failed),
                        ),
                )
            }
        }

    override suspend fun loadPage(
        direction: RequestDirection,
        page: Int,
        pageSize: Int,
        statusLabel: String?,
    ): UiState<PaymentRequestsPage> =
        withContext(scope) {
            try {
                // Type codes the transactions API expects for sent and received requests
                val typeCode =
                    when (direction) {
                        RequestDirection.SENT -> "7"
                        RequestDirection.INBOX -> "8"
                    }
                // dateTo is always null, and page, pageSize and statusLabel are forwarded
                // unchanged, including a null statusLabel.
                when (val result = requestsApi.fetchTransactions(page, pageSize, statusLabel, typeCode, dateTo = null)) {
                    is UiState.Success -> {
                        // Only Success data is mapped into a page. Error keeps the API's message
                        // and throwable, and Loading passes through as is.
                        UiState.Success(MessageMapper.toMessageList(result.data, direction))
                    }
                    is UiState.Error -> UiState.Error(result.message, result.throwable)
                    UiState.Loading -> UiState.Loading
                }
            } catch (error: Exception) {
                UiState.Error(
                    message = error.toUserMessage(errorMapper, resources.getString(R.string.payment_request_load_error)),
                    throwable = error,
                )
            }
        }

    override suspend fun submitForm(
        currencyId: Int,
        amount: String,
        recipient: String,
        note: String,
        currencyCode: String,
        currencyDecimal: Int,
    ): UiState<PaymentRequest> =
        withContext(scope) {
            // No try/catch wraps this call, so any exception from CreateRequestCoroutine
            // propagates to the caller instead of becoming Error.
            CreateRequestCoroutine(this@PaymentRequestRepositoryImpl, currencyId, amount, recipient, note, currencyCode, currencyDecimal)(this)
        }

    override suspend fun sendMessage(orderId: String): UiState<Unit> =
        withContext(scope) {
            // Routes the parsed id to AcceptRequestCoroutine, with the confirm-failed string as
            // the fallback message.
            mutateRequest(orderId, { AcceptRequestCoroutine(this@PaymentRequestRepositoryImpl)(it) }, R.string.payment_request_confirm_failed)
        }

    /**
     * Builds a local SENT request in PENDING state for display. Two calls in the same millisecond
     * produce the same id. The fee is "0", so the total equals amount.
     */
    internal fun createPendingRequest(
        recipient: String,
        amount: String,
        currency: String,
        currencyDecimal: Int,
        note: String,
    ): PaymentRequest {
        // The same value is reused as uuid, so both fields read like "pending-123456".
        val id = "pending-${System.currentTimeMillis()}"
        return PaymentRequest(
            id = id,
            direction = RequestDirection.SENT,
            status = PaymentRequestStatusFilter.PENDING,
            counterparty =
                PaymentRequestParty(
                    name = MessageMapper.extractDisplayName(recipient),
                    email = recipient,
                ),
            amount = amount,
            currencyCode = currency,
            currencyDecimal = currencyDecimal,
            currencyLogoUrl = "",
            fee = "0",
            total = amount,
            note = note,
            createdAt = resources.getString(R.string.just_now),
            uuid = id,
            transactionTypeLabel = "",
            paymentMethodLabel = "",
        )
    }

    private suspend fun mutateRequest(
        requestIdText: String,
        action: suspend (Int) -> Unit,
        failureResId: Int,
    ): UiState<Unit> {
        // Ids that are not numbers, such as "abc" or "", or that fall outside the Int range,
        // return the invalid-request error without running action.
        val requestId = requestIdText.toIntOrNull() ?: return UiState.Error(resources.getString(R.string.payment_request_invalid), null)
        return try {
            // Success(Unit) is returned only when action completes without throwing.
            action(requestId)
            UiState.Success(Unit)
        } catch (error: Exception) {
            UiState.Error(
                throwable = error,
                message =
                    error.toUserMessage(
                        errorMapper,
                        resources.getString(failureResId),
                    ),
            )
        }
    }
}
