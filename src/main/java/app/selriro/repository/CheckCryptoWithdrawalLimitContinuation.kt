/*
 * Asks the API whether a crypto withdrawal fits the limits, and maps a successful response with
 * data into a limit result. Other outcomes become an Error whose ApiException carries the minimum
 * amount that findMinimumLimit reads from JSON error text. The envelope and HTTP-error paths both
 * produce that text, so one parser serves both. The user message prefers the text of an amount
 * field in errors over the general error message.
 */
package app.selriro.repository

import app.api.errors.findMinimumLimit
import app.api.errors.readAmountField
import app.api.errors.ApiException
import app.core.util.UiState
import app.network.toUserMessage
import app.auth.mapping.ApiEnvelopes
import app.crypto.withdrawal.CryptoWithdrawalLimitResult
import com.lordavo.app.data.selriro.remote.dto.CheckCryptoWithdrawalLimitRequestDto
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import retrofit2.HttpException

internal suspend fun SelriRoRepositoryImpl.checkCryptoWithdrawalLimitContinuation(
    currencyId: Int,
    amount: String,
    recipient: String,
    destinationTag: String?,
    feeOtherCurrency: Boolean?,
): UiState<CryptoWithdrawalLimitResult> {
    val fallback = "Unable to check limits."
    return try {
        val envelope = api.checkWithdrawalLimit(
            body = CheckCryptoWithdrawalLimitRequestDto(
                currencyId = currencyId,
                amount = amount,
                recipient = recipient,
                destinationTag = destinationTag,
                feeOtherCurrency = feeOtherCurrency,
            ),
        )
        val data = envelope.data
        if (envelope.status == true && data != null) {
            UiState.Success(data.toWithdrawalLimit())
        } else {
            // Rebuild an error body from the envelope so the same limit parser can read it.
            val syntheticBody = buildJsonObject {
                envelope.message?.let { put("message", JsonPrimitive(it)) }
                envelope.errors?.let { put("errors", it) }
            }
            // The encoded text has the shape {"message":...,"errors":...}, the same shape the HTTP
            // path reads from the response error body. Keys that are null in the envelope are left
            // out.
            val bodyText = mapper.encodeToString(JsonObject.serializer(), syntheticBody)
            val rawAmount = findMinimumLimit(mapper, bodyText)
            // A null, blank or whitespace-only amount field falls through to
            // ApiEnvelopes.errorMessage, which receives the errors, the message and the fallback.
            val message = envelope.errors?.let(::readAmountField)?.trim()?.takeIf(String::isNotEmpty)
                ?: ApiEnvelopes.errorMessage(envelope.errors, envelope.message, fallback)
            UiState.Error(
                message = message,
                throwable = ApiException(
                    message,
                    rawAmount,
                    IllegalStateException(envelope.message),
                ),
            )
        }
    } catch (e: HttpException) {
        // use closes the error body after reading it. A missing response or body gives an empty
        // string.
        val bodyText = e.response()?.errorBody()?.use { it.string() }.orEmpty()
        val rawAmount = findMinimumLimit(mapper, bodyText)
        // If the body is not a JSON object, runCatching returns null, and the message then comes
        // from toUserMessage.
        val errors = runCatching {
            mapper.parseToJsonElement(bodyText).jsonObject
        }.getOrNull()?.get("errors")
        // errors is read as an amount field only when it is a JSON object.
        val bodyAmount = (errors as? JsonObject)?.let { readAmountField(it) }
            ?.trim()?.takeIf(String::isNotEmpty)
        val message = bodyAmount ?: e.toUserMessage(mapper, fallback)
        UiState.Error(
            message = message,
            throwable = ApiException(
                message,
                rawAmount,
                e,
            ),
        )
    } catch (t: Throwable) {
        // Failures other than HTTP errors carry no minimum amount and keep the original throwable.
        UiState.Error(
            message = t.toUserMessage(mapper, fallback),
            throwable = t,
        )
    }
}
