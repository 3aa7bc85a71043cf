/*
 * Submits a savings application through the repository's remote API and turns the outcome into a
 * UiState, recording a breadcrumb, metric and log line on either path. On success the returned
 * account info is mapped with the currency map. On failure, the exception from the currency fetch,
 * the request, unwrapping or the cast is reported by its class name, and an Error is built from
 * the repository's message or the fallback text.
 */
package app.savings.repository

import app.analytics.AnalyticsEvent
import app.analytics.addBreadcrumb
import app.analytics.describeException
import app.analytics.logInfo
import app.analytics.logWarn
import app.analytics.recordMetric
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.savings.mapper.SavingsMapper
import com.lordavo.app.data.savings.remote.dto.SavingsAccountInfoDto
import savings.SavingsAccountInfo

internal class CreateRequestCoroutine(private val repository: SavingsRepositoryImpl) {
    suspend operator fun invoke(): UiState<SavingsAccountInfo> {
        return runCatching {
            // Loaded before the request, so a failed currency lookup ends the call without
            // submitting anything.
            val currenciesById = repository.getCurrenciesById()
            val dto = ApiEnvelopes.unwrap(repository.remoteApi.createSavingsRequest()) as SavingsAccountInfoDto
            SavingsMapper.toAccountInfo(dto, currenciesById)
        }.fold(
            onSuccess = {
                addBreadcrumb("savings", "request created")
                recordMetric(AnalyticsEvent.SAVINGS_REQUEST_CREATED)
                logInfo("savings.request.created")
                UiState.Success(it)
            },
            onFailure = { throwable ->
                val errorClass = describeException(throwable)
                addBreadcrumb("savings", "request failed", mapOf("exception.class" to errorClass))
                recordMetric(
                    AnalyticsEvent.SAVINGS_REQUEST_FAILED,
                    mapOf("exception.class" to errorClass)
                )
                logWarn(
                    "savings.request.failed",
                    mapOf("exception.class" to errorClass)
                )
                UiState.Error(
                    message = repository.errorMessageOf(throwable, "Unable to submit savings application."),
                    throwable = throwable
                )
            }
        )
    }
}
