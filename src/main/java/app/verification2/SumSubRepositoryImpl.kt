/*
 * Talks to SumSubApi to fetch a verification access token and the rejected status, and presents
 * SumSub verification on screen. Both network calls run on ioDispatcher inside runCatching and are
 * folded into UiState. A failure becomes UiState.Error carrying the throwable, with a message from
 * toUserMessage using the Json mapper and a fixed fallback text. signIn hands the token, callback
 * and result function to PresentVerificationSuspend on the main thread.
 */
package app.verification2

import androidx.activity.ComponentActivity
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import app.kyc.api.SumSubApi
import app.kyc.model.SumSubRejectedStatus
import app.nav.callbacks.ContentLauncher
import app.network.toUserMessage
import app.verifykyc.sumsub.PresentVerificationSuspend
import auth.api.ApiException
import com.lordavo.app.data.verifykyc.remote.dto.SumSubAccessTokenDto
import verifykyc.usecase.LaunchSumSubVerificationCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class SumSubRepositoryImpl(
    private val api: SumSubApi,
    private val errorMapper: Json,
    private val ioDispatcher: CoroutineDispatcher,
) : ContentLauncher {

    override suspend fun getAccessToken(): UiState<String> =
        withContext(ioDispatcher) {
            runCatching {
                val envelope = api.fetchAccessToken()
                // checkSuccess runs before unwrap, so an envelope it rejects never reaches the DTO
                // read.
                ApiEnvelopes.checkSuccess(envelope)
                val data: SumSubAccessTokenDto = ApiEnvelopes.unwrap(envelope)
                val token = data.token.trim()
                // A blank or whitespace-only token counts as a failure. The thrown ApiException is
                // caught by runCatching and comes back as UiState.Error.
                if (token.isEmpty()) {
                    throw ApiException("Failed to get verification token.")
                }
                token
            }.fold(
                onSuccess = { UiState.Success(it) },
                onFailure = { throwable ->
                    UiState.Error(
                        throwable.toUserMessage(errorMapper, "Unable to get verification token."),
                        throwable
                    )
                },
            )
        }

    override suspend fun signIn(
        activity: ComponentActivity,
        key: String,
        callback: LaunchSumSubVerificationCallback,
        function: Function1<*, *>
    ): UiState<Unit> {
        // A finishing or destroyed activity cannot show the verification screen, so the method
        // returns an Error at once without switching dispatcher.
        if (activity.isFinishing || activity.isDestroyed) {
            return UiState.Error("Could not present verification.", null)
        }
        // Main.immediate skips a re-dispatch when the caller is already on the main thread,
        // because presenting UI needs that thread.
        return withContext(Dispatchers.Main.immediate) {
            // The cast is unchecked, so the caller must pass a function that accepts a String.
            @Suppress("UNCHECKED_CAST")
            PresentVerificationSuspend(
                activity = activity,
                accessToken = key,
                tokenSource = callback,
                onResult = function as (String) -> Unit,
            ).present()
        }
    }

    /**
     * The API fields are copied one to one into SumSubRejectedStatus. Unlike the mock version, a
     * success here always carries a status.
     */
    override suspend fun getRejectedStatus(): UiState<SumSubRejectedStatus> =
        withContext(ioDispatcher) {
            runCatching {
                val status = api.fetchRejectedStatus()
                SumSubRejectedStatus(
                    status = status.status,
                    reviewStatus = status.reviewStatus,
                    reviewAnswer = status.reviewAnswer,
                    moderationComment = status.moderationComment,
                    rejectLabels = status.rejectLabels,
                    currentStatus = status.currentStatus,
                )
            }.fold(
                onSuccess = { UiState.Success(it) },
                onFailure = { throwable ->
                    UiState.Error(
                        throwable.toUserMessage(errorMapper, "Unable to load verification status."),
                        throwable
                    )
                },
            )
        }
}
