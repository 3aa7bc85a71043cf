/*
 * Creates a payment request on the server from form-style string inputs and turns the outcome into
 * a UiState. Inputs are trimmed before use. On success it records analytics and returns a pending
 * request that the repository builds from those same trimmed inputs, not from the server response.
 * Every failure is also recorded in analytics and becomes UiState.Error carrying a readable
 * message and the original exception.
 */
package app.paymentrequest.repository

import app.analytics.AnalyticsEvent
import app.analytics.addBreadcrumb
import app.analytics.describeException
import app.analytics.logInfo
import app.analytics.logWarn
import app.analytics.recordMetric
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import app.paymentrequest.PaymentRequest
import auth.api.ApiException
import com.lordavo.app.R
import com.lordavo.app.data.paymentrequest.remote.dto.PaymentRequestCreateDto
import kotlinx.coroutines.CoroutineScope

class CreateRequestCoroutine(
    private val repository: PaymentRequestRepositoryImpl,
    private val currencyId: Int,
    private val amount: String,
    private val recipient: String,
    private val note: String,
    private val currency: String,
    private val currencyDecimal: Int
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope): UiState<PaymentRequest> {
        return try {
            ApiEnvelopes.checkSuccess(
                repository.api.createPaymentRequest(
                    PaymentRequestCreateDto(
                        currencyId = currencyId,
                        amount = amount.trim().toDouble(),
                        email = recipient.trim(),
                        note = note.trim().ifBlank { "" },
                    )
                )
            )
            // Both the breadcrumb and the metric get the same metadata map; "had_2fa" is always
            // reported as "false" on this path.
            val metadata = mapOf(
                "currency.code" to currency,
                "had_2fa" to false.toString(),
            )
            addBreadcrumb("payment_request", "created", metadata)
            recordMetric(AnalyticsEvent.PAYMENT_REQUEST_CREATED, metadata)
            logInfo("payment_request.created", metadata)
            // The returned model uses the trimmed recipient, amount and note, plus the currency
            // code and decimal count passed to the constructor.
            UiState.Success(
                repository.createPendingRequest(
                    recipient = recipient.trim(),
                    amount = amount.trim(),
                    currency = currency,
                    currencyDecimal = currencyDecimal,
                    note = note.trim(),
                )
            )
        } catch (error: ApiException) {
            val metadata = mapOf(
                "currency.code" to currency,
                "exception.class" to describeException(error),
            )
            addBreadcrumb("payment_request", "create failed", metadata)
            recordMetric(AnalyticsEvent.PAYMENT_REQUEST_CREATE_FAILED, metadata)
            logWarn("payment_request.create_failed", metadata)
            // ApiException is caught before Exception so the server's own message is used. A null
            // or blank message, such as "  ", falls back to the generic create-error string.
            UiState.Error(
                error.message?.takeIf(String::isNotBlank)
                    ?: repository.resources.getString(R.string.payment_request_error_create),
                error
            )
        } catch (error: Exception) {
            val metadata = mapOf(
                "currency.code" to currency,
                "exception.class" to describeException(error),
            )
            addBreadcrumb("payment_request", "create failed", metadata)
            recordMetric(AnalyticsEvent.PAYMENT_REQUEST_CREATE_FAILED, metadata)
            logWarn("payment_request.create_failed", metadata)
            // Any other failure, including a bad amount, is turned into text by the repository's
            // error mapper, with the same create-error string as the fallback.
            UiState.Error(
                error.toUserMessage(
                    repository.errorMapper,
                    repository.resources.getString(R.string.payment_request_error_create)
                ),
                error
            )
        }
    }
}
