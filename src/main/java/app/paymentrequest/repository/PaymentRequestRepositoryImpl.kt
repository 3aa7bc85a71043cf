package app.paymentrequest.repository

import app.core.util.UiState
import app.di.AndroidContext
import app.messages.MessageMapper
import app.network.toUserMessage
import app.paymentrequest.PaymentRequest
import app.paymentrequest.PaymentRequestParty
import app.paymentrequest.PaymentRequestStatusFilter
import app.paymentrequest.RequestDirection
import app.paymentrequest.domain.IEmailAddressRemoteSource
import errors.ErrorMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import payment.PaymentRequestApi
import withdrawal.transactions.TransactionsApi

/**
 * Every public call runs on the injected dispatcher and reports failure as UiState.Error instead
 * of throwing.
 */
class PaymentRequestRepositoryImpl(
    private val api: PaymentRequestApi,
    private val requestsApi: TransactionsApi,
    private val errorMapper: ErrorMapper,
    private val scope: CoroutineDispatcher,
    private val resources: AndroidContext,
) : IEmailAddressRemoteSource {

    /**
     * Cancels the request with this id. A non-numeric id returns an invalid-request error and the
     * API is never called.
     */
    override suspend fun fetchDetails(requestIdText: String): UiState<Unit> =
        withContext(scope) {
            mutateRequest(requestIdText, { api.cancel(it.toString()) }, R.string.payment_request_cancel_failed)
        }

    override suspend fun fetchItems(requestIdText: String): UiState<Unit> =
        withContext(scope) {
            runCatching {
                val response = api.loadById(requestIdText)
                // A non-success status gives an error with no throwable. Thrown exceptions are
                // handled in getOrElse with the same fallback text.
                if (!response.isSuccessStatusCode) return@runCatching UiState.Error(resources.getString(R.string.payment_request_load_failed))
                UiState.Success(Unit)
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

    override suspend fun getRequestsPage(
        direction: RequestDirection,
        page: Int,
        perPage: Int,
        query: String?,
    ): UiState<List<PaymentRequest>> =
        withContext(scope) {
            // The try also covers failures thrown while mapping a successful result into messages.
            try {
                // Type codes the transactions API expects for sent and received requests
                val typeCode =
                    when (direction) {
                        RequestDirection.SENT -> "7"
                        RequestDirection.RECEIVED -> "8"
                    }
                // Errors keep their original message and throwable, and Loading passes through
                // unchanged.
                when (val result = requestsApi.fetchTransactions(page, perPage, query, typeCode)) {
                    is UiState.Success -> {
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
        userId: String,
        recipient: String,
        amount: Int,
        note: String,
        decimals: Int,
        currencyCode: String,
    ): UiState<Unit> =
        withContext(scope) {
            runCatching {
                api.create(
                    userId = userId.toIntOrNull(),
                    amount = amount,
                    recipient = recipient,
                    notes = note,
                    decimals = decimals,
                    currencyCode = currencyCode,
                )
                // Success depends only on create returning. Only a thrown exception produces an
                // error here.
                UiState.Success(Unit)
            }.getOrElse { error ->
                UiState.Error(
                    message =
                        error.toUserMessage(
                            errorMapper,
                            resources.getString(R.string.payment_request_create_failed),
                        ),
                    throwable = error,
                )
            }
        }

    override suspend fun sendMessage(requestIdText: String): UiState<Unit> =
        withContext(scope) {
            // Accepts the request with this id, under the same id parsing and error rules as
            // cancelling.
            mutateRequest(requestIdText, { api.accept(it.toString()) }, R.string.payment_request_confirm_failed)
        }

    /**
     * Builds a local SENT request in PENDING state for display. Two calls in the same millisecond
     * produce the same id. The fee is "0", so totalAmount equals amount.
     */
    private fun createPendingRequest(
        recipient: String,
        amount: String,
        currencyCode: String,
        currencyDecimal: Int,
        transactionTypeLabel: String,
    ): PaymentRequest =
        PaymentRequest(
            id = "pending-${System.currentTimeMillis()}",
            direction = RequestDirection.SENT,
            status = PaymentRequestStatusFilter.PENDING,
            party =
                PaymentRequestParty(
                    name = MessageMapper.extractDisplayName(recipient),
                    username = recipient,
                ),
            amount = amount,
            currencyCode = currencyCode,
            currencyDecimal = currencyDecimal,
            convertedAmount = "",
            serviceFee = "0",
            totalAmount = amount,
            transactionTypeLabel = transactionTypeLabel,
            note = "",
            updatedMessage = "",
            createdDate = resources.getString(R.string.just_now),
            updatedDate = "",
        )

    /**
     * The id is parsed before the action runs. For example, "12a" returns the invalid-request
     * error and the action never runs. failureResId supplies the fallback text when the error maps
     * to no specific message.
     */
    private suspend fun mutateRequest(
        requestIdText: String,
        action: suspend (Int) -> Unit,
        failureResId: Int,
    ): UiState<Unit> {
        val requestId = requestIdText.toIntOrNull() ?: return UiState.Error(resources.getString(R.string.payment_request_invalid), null)
        return try {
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
