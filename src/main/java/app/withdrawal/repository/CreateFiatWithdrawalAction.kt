/*
 * Creates a fiat withdrawal and returns the outcome as UiState. submit resolves an optional
 * two-factor token, then posts the withdrawal through the settings API and maps the unwrapped
 * response. invoke runs submit inside runCatching. On success and on failure it records a
 * breadcrumb, a metric and a log entry before building the state.
 */
package app.withdrawal.repository

import app.analytics.AnalyticsEvent
import app.analytics.addBreadcrumb
import app.analytics.describeException
import app.analytics.logInfo
import app.analytics.logWarn
import app.analytics.recordMetric
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import app.state.FiatWithdrawalCreateResult
import com.lordavo.app.data.withdrawal.remote.dto.CreateFiatWithdrawalRequestDto

/** Runs the fiat withdrawal creation action and returns one [UiState] result. */
internal class CreateFiatWithdrawalAction(
    private val bankCode: String?,
    private val accountId: String?,
    private val repository: WithdrawalRepositoryImpl,
    private val accountNumber: String,
    private val reference: String,
    private val currencyId: Int,
    private val withdrawalsSettingId: Int,
    private val amount: String,
    private val feeOtherCurrency: Boolean,
) {
    suspend operator fun invoke(): UiState<FiatWithdrawalCreateResult> {
        // runCatching catches every Throwable from submit. Errors from token verification, the
        // create call and unwrapping all reach onFailure.
        val outcome: Result<FiatWithdrawalCreateResult> = runCatching { submit() }
        // had_2fa is the text "true" when any of reference, accountNumber, accountId or bankCode
        // is non-blank, judged on the untrimmed inputs; otherwise it is "false".
        return outcome.fold(
            onSuccess = { result ->
                val hadTwoFa =
                    (
                        reference.isNotBlank() || accountNumber.isNotBlank() ||
                            !accountId.isNullOrBlank() || !bankCode.isNullOrBlank()
                        ).toString()
                addBreadcrumb("fiat.withdraw", "withdraw success", mapOf("had_2fa" to hadTwoFa))
                recordMetric(AnalyticsEvent.FIAT_WITHDRAW_SUCCESS, mapOf("had_2fa" to hadTwoFa))
                logInfo("fiat.withdraw.success", mapOf("had_2fa" to hadTwoFa))
                UiState.Success(result)
            },
            onFailure = { error ->
                val exceptionClass = describeException(error)
                addBreadcrumb(
                    "fiat.withdraw",
                    "withdraw failure",
                    mapOf("exception.class" to exceptionClass),
                )
                recordMetric(AnalyticsEvent.FIAT_WITHDRAW_FAILURE, mapOf("exception.class" to exceptionClass))
                logWarn("fiat.withdraw.failure", mapOf("exception.class" to exceptionClass))
                UiState.Error(
                    error.toUserMessage(
                        repository.accountsApi,
                        "Unable to create withdrawal.",
                    ),
                    error,
                )
            },
        )
    }

    /**
     * bankCode and accountId are trimmed first, and an empty result becomes null. A value of "  "
     * therefore counts as absent.
     */
    private suspend fun submit(): FiatWithdrawalCreateResult {
        val bank =
            bankCode
                ?.trim()
                ?.ifEmpty { null }
        val accountNo =
            accountId
                ?.trim()
                ?.ifEmpty { null }
        // A present accountId is used directly as the token. Only without one, and with a bank
        // code, is verifyTwoFactorToken called with the bank code plus the trimmed account number
        // and reference (null when blank). Example: accountId "  " and bankCode "B1" leads to the
        // verify call. With neither value, the token is null.
        val resolvedAccountNo =
            accountNo ?: bank?.let {
                val inputAccount = accountNumber.trim().ifEmpty { null }
                val ref = reference.trim().ifEmpty { null }
                repository.paymentsApi.verifyTwoFactorToken(it, inputAccount, ref)
            }
        val response =
            ApiEnvelopes.unwrap(
                repository.settingsApi.createFiatWithdrawal(
                    CreateFiatWithdrawalRequestDto(
                        currencyId = currencyId,
                        withdrawalsSettingId = withdrawalsSettingId,
                        amount = amount,
                        feeOtherCurrency = feeOtherCurrency,
                    ),
                    twoFactorToken = resolvedAccountNo,
                ),
            )
        // A null amount in the response is returned as "0".
        val rawAmount =
            response.amount
                ?: "0"
        return FiatWithdrawalCreateResult(
            transactionId = response.transactionId,
            amount = rawAmount,
        )
    }
}
