/*
 * Asks the settings API once whether a fiat withdrawal of the given amount is allowed for a
 * currency and withdrawal setting. The unwrapped response is mapped into FeesLimit. Anything
 * thrown on the way is returned as UiState.Error rather than raised.
 */
package app.withdrawal.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.network.toUserMessage
import app.state.FeeItem
import app.state.FeesLimit
import com.lordavo.app.data.withdrawal.remote.dto.CheckFiatWithdrawalLimitRequestDto

/** Checks the fiat withdrawal limit and fees for [amount] and returns one [UiState] result. */
internal class CheckLimitAction(
    private val repository: WithdrawalRepositoryImpl,
    private val currencyId: Int,
    private val withdrawalsSettingId: Int,
    private val amount: String,
    private val feeOtherCurrency: Boolean,
) {
    /**
     * Throwable is caught, so a failure in the request, the envelope unwrap or the mapping all end
     * in the Error branch.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(): UiState<FeesLimit> =
        try {
            val dto =
                ApiEnvelopes.unwrap(
                    repository.settingsApi.checkFiatWithdrawalLimit(
                        CheckFiatWithdrawalLimitRequestDto(
                            currencyId,
                            withdrawalsSettingId,
                            amount,
                            feeOtherCurrency,
                        ),
                    ),
                )
            // fixedFee takes fixPercentageFee and falls back to fixePercentageFee only when the
            // first is null. A null list of other-currency fees becomes an empty list.
            UiState.Success(
                FeesLimit(
                    feePercent = dto.chargePercentageFee,
                    fixedFee = dto.fixPercentageFee ?: dto.fixePercentageFee,
                    totalFee = dto.totalFee,
                    fees = dto.feeOtherCurrency.orEmpty().map {
                        // Each fee entry keeps only its id, code and amount.
                        FeeItem(it.id, it.code, it.amount)
                    },
                    minimum = dto.minLimit,
                    maximum = dto.maxLimit,
                ),
            )
        } catch (error: Throwable) {
            // The message is built from the error with accountsApi passed in, and "Unable to load
            // fees." as the default text.
            UiState.Error(
                error.toUserMessage(
                    repository.accountsApi,
                    "Unable to load fees.",
                ),
                error,
            )
        }
}
