/*
 * Loads one payment request by an id given as text and maps the page response into a
 * PaymentRequest wrapped in UiState. The text is parsed first, and an unparseable id returns an
 * error without calling the API. A successful response goes through PaymentRequestMapper for both
 * the direction and the final model. Error and Loading results from the API are passed through
 * unchanged.
 */
package app.paymentrequest.repository

import app.core.util.UiState
import kotlinx.coroutines.CoroutineScope
import app.paymentrequest.PaymentRequest
import app.paymentrequest.RequestDirection
import app.paymentrequest.mapper.PaymentRequestMapper
import com.lordavo.app.R

class GetRequestCoroutine(
    private val requestIdText: String,
    private val repository: PaymentRequestRepositoryImpl
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope): UiState<PaymentRequest> {
        // toIntOrNull rejects input like "12a" or an empty string, so the invalid-id message is
        // returned before any network call.
        val requestId = requestIdText.toIntOrNull()
            ?: return UiState.Error(repository.resources.getString(R.string.payment_request_error_invalid_id), null)
        return when (val response = repository.requestsApi.fetchPage(requestId)) {
            is UiState.Success -> {
                val data = response.data
                // The starting direction is SENT only when the transaction type, as a string,
                // equals "7"; any other type starts as INBOX.
                val defaultDirection =
                    if (data.transactionType.type.toString() == "7") RequestDirection.SENT else RequestDirection.INBOX
                // The default goes through resolveDirection with the transaction type, and that
                // result goes through resolveDirection again with the same type.
                val direction = PaymentRequestMapper.resolveDirection(
                    PaymentRequestMapper.resolveDirection(defaultDirection, data.transactionType.type),
                    data.transactionType.type,
                )
                UiState.Success(
                    PaymentRequestMapper.toPaymentRequest(
                        direction,
                        data.transactionId,
                        data.createdAt,
                        data.status,
                        data.amount,
                        data.totalFee,
                        data.total,
                        data.currency.code,
                        data.currency.decimal,
                        data.currency.logoUrl,
                        data.note,
                        data.transactionType.label,
                        data.metadataRaw.firstOrNull { it.key.equals("name", ignoreCase = true) }?.value,
                        null,
                        data.metadataRaw,
                    )
                )
            }
            is UiState.Error -> UiState.Error(response.message, response.throwable)
            UiState.Loading -> UiState.Loading
        }
    }
}
