package app.selriro.repository

import Dg.m_2
import app.api.errors.ApiErrorParser
import app.api.errors.ApiException
import app.core.util.UiState
import app.network.extractServerMessage
import app.network.toUserMessage
import app.auth.mapping.ApiEnvelopes
import com.lordavo.app.data.selriro.remote.dto.CheckCryptoWithdrawalLimitRequestDto
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

/**
 * On failure the throwable is an ApiException carrying rawAmount from the limit parser, so callers
 * can read a minimum amount from either failure path.
 */
internal suspend fun SelriRoRepositoryImpl.checkCryptoWithdrawalLimitContinuation(
    chainId: Int,
    coin: String,
    toAddress: String?,
    amount: String,
    verified: Boolean?,
): UiState<CryptoWithdrawalLimit> {
    val fallback = "Unable to check limits."
    return try {
        val envelope = api.checkWithdrawalLimit(
            body = CheckCryptoWithdrawalLimitRequestDto(
                chainId = chainId,
                coin = coin,
                toAddress = toAddress,
                amount = amount,
                verified = verified,
            ),
        )
        val data = envelope.data
        if (envelope.status == true && data != null) {
            UiState.Success(data.toWithdrawalLimit())
        } else {
            // Rebuild an error body from the envelope so the same limit parser can read it.
            val syntheticBody = buildJsonObject {
                // Keys are added only when present, so the parser sees the same shape as a real
                // error body.
                envelope.message?.let { put("message", JsonPrimitive(it)) }
                envelope.errors?.let { put("errors", it) }
            }
            val bodyText = mapper.encodeToString(JsonObject.serializer(), syntheticBody)
            val rawAmount = ApiErrorParser.findMinimumLimit(mapper, bodyText)
            // A trimmed, non-empty amount field under errors takes precedence over the general
            // error message.
            val message = envelope.errors?.let(ApiErrorParser::readAmountField)?.trim()?.takeIf(String::isNotEmpty)
                ?: ApiEnvelopes.errorMessage(envelope.errors, envelope.message, fallback)
            UiState.Error(
                message = message,
                throwable = ApiException(
                    raw = message,
                    rawAmount = rawAmount,
                    cause = IllegalStateException(envelope.message),
                ),
            )
        }
    } catch (e: m_2) {
        // The error body is read once and closed by use; a missing body becomes an empty string.
        val bodyText = e.b?.c?.use { it.t() }.orEmpty()
        val rawAmount = ApiErrorParser.findMinimumLimit(mapper, bodyText)
        // runCatching lets an empty or non-JSON body give null errors instead of throwing out of
        // this catch block.
        val errors = runCatching {
            mapper.parseToJsonElement(bodyText).jsonObject
        }.getOrNull()?.get("errors")
        // Same amount-field precedence as the envelope path above.
        val bodyAmount = errors?.let { ApiErrorParser.readAmountField(it.jsonObject) }
            ?.trim()?.takeIf(String::isNotEmpty)
        val message = bodyAmount ?: e.extractServerMessage(mapper, fallback)
        UiState.Error(
            message = message,
            throwable = ApiException(
                raw = message,
                rawAmount = rawAmount,
                cause = e,
            ),
        )
    } catch (t: Throwable) {
        UiState.Error(
            message = t.toUserMessage(mapper, fallback),
            throwable = t,
        )
    }
}
