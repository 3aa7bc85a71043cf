/*
 * Builds a feedback request from a rating and an optional description, sends it, and returns
 * either success or a user-readable error as a UiState.
 */
package app.feedback

import app.core.util.UiState
import app.network.toUserMessage
import com.lordavo.app.data.feedback.remote.dto.FeedbackRequestDto
import feedback.FeedbackApi
import kotlinx.serialization.json.Json

class SubmitFeedbackUseCase(
    val repository: FeedbackApi,
    val errorHandler: Json,
) {
    companion object {}

    suspend operator fun invoke(rating: Int, description: String?): UiState<Boolean> {
        return try {
            val request = FeedbackRequestDto(
                rating = rating,
                description = description?.ifBlank { null }
            )
            repository.submitFeedback(request)
            UiState.Success(true)
        } catch (e: Exception) {
            UiState.Error(e.toUserMessage(errorHandler, "Failed to submit feedback"), e)
        }
    }
}
