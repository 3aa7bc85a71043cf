/*
 * Uploads a profile image as a JPEG multipart part named avatar, trying the API base URL and then
 * the web base URL, and returns the server's message. The first success clears the cached user and
 * ends the loop. If every attempt fails, the last error, or a generic ApiException, becomes a
 * UiState.Error.
 */
package app.account.repository

import app.core.util.UiState
import app.network.ApiBaseUrls
import auth.api.ApiException
import com.lordavo.app.data.auth.remote.dto.extractUploadMessage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun uploadProfileImageContinuation(
    repository: AccountRepositoryImpl,
    imageBytes: ByteArray,
    fileName: String,
): UiState<String> {
    val result = runCatching {
        val requestBody = imageBytes.toRequestBody("image/jpeg".toMediaType())
        val part = MultipartBody.Part.createFormData("avatar", fileName, requestBody)

        // distinct() drops the second URL when both bases resolve to the same string, so that
        // endpoint is not posted twice.
        val endpoints = listOf(
            ApiBaseUrls.api().trimEnd('/') + "/profile/upload-profile-image",
            ApiBaseUrls.web().trimEnd('/') + "/profile/upload-profile-image",
        ).distinct()

        var lastError: Throwable? = null

        // Endpoints are tried in order; the first successful upload wins.
        endpoints.forEach { endpoint ->
            val attempt = runCatching {
                val response = repository.api.uploadFile(endpoint, part)
                val responseText = response.string()
                println("DEBUG: Upload response from $endpoint: $responseText")
                // A body that cannot be parsed still counts as a successful upload, and only the
                // message falls back to the default text.
                runCatching {
                    extractUploadMessage(
                        json = repository.messageResolver,
                        responseBody = responseText,
                    )
                }.getOrElse { "Profile updated" }
            }

            attempt.onSuccess { message ->
                println("DEBUG: Upload success: $message")
                repository.cache.clearUser()
                // Returning from the outer runCatching stops the loop, so no later endpoint is
                // tried after a success.
                return@runCatching message
            }.onFailure { throwable ->
                lastError = throwable
                println("DEBUG: Upload attempt failed for $endpoint: ${throwable.message}")
            }
        }

        throw lastError ?: ApiException("Upload failed.")
    }

    return result.fold(
        onSuccess = { message -> UiState.Success(message) },
        onFailure = { error ->
            UiState.Error(
                message = repository.resolveErrorMessage(error, "Unable to upload photo."),
                throwable = error,
            )
        },
    )
}
