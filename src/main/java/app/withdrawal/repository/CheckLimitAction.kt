package app.withdrawal.repository

import app.auth.mapping.unwrap
import app.core.util.UiState
import app.network.toUserMessage
import app.state.FeeItem
import app.state.FeesLimit
import com.lordavo.app.data.withdrawal.remote.dto.CheckFiatWithdrawalLimitRequestDto

/** Checks the fiat withdrawal limit and fees for [amount] and emits one [UiState] result. */
internal class CheckLimitAction(
    private val repository: WithdrawalRepositoryImpl,
    private val amount: Int,
    private val precision: Int,
    private val currencyCode: String,
    private val instant: Boolean,
) {
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke(): UiState<FeesLimit> =
        try {
            val dto =
                repository.settingsApi.checkFiatWithdrawalLimit(
                    CheckFiatWithdrawalLimitRequestDto(
                        currencyCode,
                        amount,
                        precision,
                        instant,
                    ),
                ).unwrap()
            UiState.Success(
                FeesLimit(
                    percentageFee = dto.chargePercentageFee,
                    fixedFee = dto.fixPercentageFee ?: dto.fixedPercentageFee,
                    total = dto.totalFee,
                    feeOtherCurrency = dto.feeOtherCurrency.orEmpty().map {
                        FeeItem(it.currencyId, it.currencyCode, it.amount)
                    },
                    min = dto.minLimit,
                    max = dto.maxLimit,
                ),
            )
        } catch (error: Throwable) {
            // Any failure, including a failed unwrap, becomes an Error with a fallback message.
            UiState.Error(
                error.toUserMessage(
                    repository.accountsApi,
                    "Unable to load fees.",
                ),
                cause = error,
            )
        }
}
