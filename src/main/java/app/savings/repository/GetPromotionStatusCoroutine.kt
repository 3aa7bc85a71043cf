/*
 * Fetches the savings promotion status and rebuilds it as a SavingsPromotionStatus, carrying the
 * deposit, saving, read, show and type fields over unchanged. An exception in the call, the unwrap
 * or the cast is folded into UiState.Error using the repository's message or the fallback.
 */
package app.savings.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import com.lordavo.app.data.savings.remote.dto.SavingsPromotionStatusDto
import savings.SavingsConfig
import savings.SavingsPromotionStatus

internal class GetPromotionStatusCoroutine(private val repository: SavingsRepositoryImpl) {
    suspend operator fun invoke(): UiState<SavingsPromotionStatus> {
        return runCatching {
            val dto = ApiEnvelopes.unwrap(repository.remoteApi.getPromotionStatus()) as SavingsPromotionStatusDto

            // customSaving is optional. A null nested config stays null; otherwise it is converted
            // into a SavingsConfig field by field, the same way GetConfigCoroutine builds one, so
            // the status can carry its own rate set.
            SavingsPromotionStatus(
                hasDeposit = dto.hasDeposit,
                hasSaving = dto.hasSaving,
                customSaving = dto.customSaving?.let { config ->
                    SavingsConfig(
                        defaultMetalRatePercent = config.defaultMetalRatePercent,
                        defaultCryptoRatePercent = config.defaultCryptoRatePercent,
                        defaultFiatRatePercent = config.defaultFiatRatePercent,
                        currencyDefaultRates = config.currencyDefaultRates
                    )
                },
                isRead = dto.isRead,
                shouldShow = dto.shouldShow,
                type = dto.type
            )
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { throwable ->
                UiState.Error(
                    message = repository.errorMessageOf(
                        throwable = throwable,
                        fallback = "Unable to load savings promotion status."
                    ),
                    throwable = throwable
                )
            }
        )
    }
}
