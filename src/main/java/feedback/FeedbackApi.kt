/*
 * Retrofit endpoints for feedback. submitFeedback posts a request body to feedback/add, and
 * checkFeedback reads feedback for the numeric type placed in the path. Both suspend and return
 * their response wrapped in ApiEnvelope.
 */
package feedback

import com.lordavo.app.data.auth.remote.dto.ApiEnvelope
import com.lordavo.app.data.feedback.remote.dto.FeedbackCheckResponseDto
import com.lordavo.app.data.feedback.remote.dto.FeedbackRequestDto
import com.lordavo.app.data.feedback.remote.dto.FeedbackResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST

/**
 * The paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates this interface.
 */
interface FeedbackApi {
    /**
     * POST /feedback/add
     * Envía el feedback del usuario.
     */
    @POST("feedback/add")
    suspend fun submitFeedback(
        @Body request: FeedbackRequestDto,
    ): ApiEnvelope<FeedbackResponseDto>

    /**
     * GET /feedback/check/{type}
     * Consulta el feedback del tipo indicado.
     */
    @GET("feedback/check/{type}")
    suspend fun checkFeedback(
        @Path("type") type: Int,
    ): ApiEnvelope<FeedbackCheckResponseDto>
}
