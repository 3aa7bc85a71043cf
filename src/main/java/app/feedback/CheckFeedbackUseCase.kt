/*
 * Asks the feedback API whether feedback exists for a routine and returns the answer, or any
 * exception, as a UiState.
 */
package app.feedback

import app.core.util.UiState
import app.network.toUserMessage
import feedback.FeedbackApi
import kotlinx.serialization.json.Json

class CheckFeedbackUseCase(
    val repository: FeedbackApi,
    val errorHandler: Json,
) {
    suspend operator fun invoke(routineId: Int): UiState<Boolean> {
        return try {
            val response = repository.checkFeedback(routineId)
            // A missing data or result counts as false.
            UiState.Success(response.data?.result ?: false)
        } catch (e: Exception) {
            UiState.Error(e.toUserMessage(errorHandler, "Failed to check feedback status"), e)
        }
    }
}
