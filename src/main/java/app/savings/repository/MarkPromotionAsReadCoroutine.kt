/*
 * Marks the savings promotion as read by sending a request body built with its default values, and
 * reports Success(Unit) once checkSuccess returns. Any exception becomes UiState.Error with the
 * repository's message or a fallback.
 */
package app.savings.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import com.lordavo.app.data.savings.remote.dto.MarkPromotionAsReadRequestDto

internal class MarkPromotionAsReadCoroutine(private val repository: SavingsRepositoryImpl) {
    suspend operator fun invoke(): UiState<Unit> {
        return runCatching {
            val body = MarkPromotionAsReadRequestDto()
            ApiEnvelopes.checkSuccess(repository.remoteApi.markPromotionAsRead(body))
        }.fold(
            onSuccess = { UiState.Success(Unit) },
            onFailure = { throwable ->
                UiState.Error(
                    message = repository.errorMessageOf(
                        throwable = throwable,
                        fallback = "Unable to mark promotion as read."
                    ),
                    throwable = throwable
                )
            }
        )
    }
}
