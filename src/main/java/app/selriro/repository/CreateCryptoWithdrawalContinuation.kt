/*
 * Creates a crypto withdrawal in three stages: resolve the token sent as twoFactorToken, map the
 * envelope or any thrown error to a UiState, then record the outcome in analytics before returning
 * it. A non-blank emailToken is used first. Otherwise a non-blank 2FA code goes to
 * client.verifyTwoFactorToken. With neither, the request is sent with a null token. The
 * verification call is inside the same try, so its failures are reported and logged as send
 * failures.
 */
package app.selriro.repository

import app.analytics.addBreadcrumb
import app.analytics.describeException
import app.analytics.logInfo
import app.analytics.logWarn
import app.analytics.recordMetric
import app.analytics.AnalyticsEvent
import app.core.util.UiState
import app.crypto.withdrawal.CryptoWithdrawalCreateResult
import app.network.extractMessage
import app.network.toUserMessage
import com.lordavo.app.data.selriro.remote.dto.CreateCryptoWithdrawalRequestDto

internal suspend fun SelriRoRepositoryImpl.createCryptoWithdrawalContinuation(
    currencyId: Int,
    amount: String,
    recipient: String,
    destinationTag: String?,
    feeOtherCurrency: Boolean?,
    twoFaTag: String?,
    tag: String?,
    memo: String?,
    emailToken: String?,
): UiState<CryptoWithdrawalCreateResult> {
    val result = try {
        // Trimming and then emptying to null makes whitespace-only input count as absent. For
        // example, "  " gives null and " 123 " gives "123".
        val normalizedTwoFaTag = twoFaTag?.trim()?.takeIf(String::isNotEmpty)
        val signedEmailToken = emailToken?.trim()?.takeIf(String::isNotEmpty)
        // A supplied token is used as is; otherwise a 2FA code, when present, is exchanged for one.
        val finalEmailToken = if (signedEmailToken != null || normalizedTwoFaTag == null) {
            signedEmailToken
        } else {
            // A null memo becomes an empty string. The tag is trimmed but may stay null.
            val normalizedMemo = memo?.trim().orEmpty()
            val normalizedTag = tag?.trim()
            client.verifyTwoFactorToken(
                normalizedTwoFaTag,
                normalizedMemo,
                normalizedTag,
            )
        }
        // Memo and tag are not in this request body. They reach the server only through the
        // verification call above.
        val envelope = api.createWithdrawal(
            body = CreateCryptoWithdrawalRequestDto(
                currencyId = currencyId,
                amount = amount,
                recipient = recipient,
                destinationTag = destinationTag,
                feeOtherCurrency = feeOtherCurrency,
            ),
            twoFactorToken = finalEmailToken,
        )
        // A true status is success even with no data; amount is then null.
        if (envelope.status == true) {
            val data = envelope.data
            UiState.Success(
                CryptoWithdrawalCreateResult(
                    amount = data?.amount,
                ),
            )
        } else {
            // The message comes from the extracted errors, then a non-blank envelope message, then
            // the fixed default.
            val message = envelope.errors?.let(::extractMessage)
                ?: envelope.message?.takeIf(String::isNotBlank)
                ?: "Withdrawal failed."
            UiState.Error(
                message = message,
                throwable = IllegalStateException(message),
            )
        }
    } catch (t: Throwable) {
        // This also catches failures from token verification, not only from the create call.
        UiState.Error(
            message = t.toUserMessage(mapper, "Withdrawal failed."),
            throwable = t,
        )
    }

    // Record the send outcome for analytics.
    val hasTwoFa =
        !tag.isNullOrBlank() ||
            !memo.isNullOrBlank() ||
            !emailToken.isNullOrBlank() ||
            !twoFaTag.isNullOrBlank()
    // had_2fa is true when any one of tag, memo, emailToken or twoFaTag is non-blank in the raw
    // input. For example, a memo alone sets it even when no token was sent.
    when (result) {
        is UiState.Success -> {
            val attrs = mapOf("had_2fa" to hasTwoFa.toString())
            addBreadcrumb("crypto.send", "send success", attrs)
            recordMetric(AnalyticsEvent.CRYPTO_SEND_SUCCESS, attrs)
            logInfo("crypto.send.success", attrs)
        }

        is UiState.Error -> {
            // Failure attributes hold only the exception description, not the user message.
            val attrs = mapOf("exception.class" to describeException(result.throwable))
            addBreadcrumb("crypto.send", "send failure", attrs)
            recordMetric(AnalyticsEvent.CRYPTO_SEND_FAILURE, attrs)
            logWarn("crypto.send.failure", attrs)
        }

        else -> Unit
    }

    // Logging does not change the result. The same UiState is returned.
    return result
}
