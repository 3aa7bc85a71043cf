/*
 * Loads the savings rate configuration from the remote API and copies the DTO's three default
 * percentages and per-currency rates field by field into a SavingsConfig. An exception from the
 * call, the unwrap or the cast becomes UiState.Error with the repository's message or the fallback
 * text.
 */
package app.savings.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import com.lordavo.app.data.savings.remote.dto.SavingsConfigDto
import savings.SavingsConfig

internal class GetConfigCoroutine(private val repository: SavingsRepositoryImpl) {
    suspend operator fun invoke(): UiState<SavingsConfig> {
        return runCatching {
            val dto = ApiEnvelopes.unwrap(repository.remoteApi.getSavingsConfigPercent()) as SavingsConfigDto
            SavingsConfig(
                defaultMetalRatePercent = dto.defaultMetalRatePercent,
                defaultCryptoRatePercent = dto.defaultCryptoRatePercent,
                defaultFiatRatePercent = dto.defaultFiatRatePercent,
                currencyDefaultRates = dto.currencyDefaultRates
            )
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { throwable ->
                UiState.Error(
                    message = repository.errorMessageOf(throwable, "Unable to load savings configuration."),
                    throwable = throwable
                )
            }
        )
    }
}
