/*
 * Loads savings account info by fetching the currency map, then the info envelope, and mapping
 * both through SavingsMapper into a SavingsInfo. Unlike the create request, it records no
 * analytics. Any exception becomes UiState.Error with a fallback message.
 */
package app.savings.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.savings.mapper.SavingsMapper
import com.lordavo.app.data.savings.remote.dto.SavingsInfoDto
import savings.SavingsInfo

internal class GetInfoCoroutine(private val repository: SavingsRepositoryImpl) {
    suspend operator fun invoke(): UiState<SavingsInfo> {
        return runCatching {
            val currenciesById = repository.getCurrenciesById()
            val dto = ApiEnvelopes.unwrap(repository.remoteApi.getSavingsInfo()) as SavingsInfoDto
            SavingsMapper.toSavingsInfo(dto, currenciesById)
        }.fold(
            onSuccess = { UiState.Success(it) },
            onFailure = { throwable ->
                UiState.Error(
                    message = repository.errorMessageOf(throwable, "Unable to load savings account info."),
                    throwable = throwable
                )
            }
        )
    }
}
