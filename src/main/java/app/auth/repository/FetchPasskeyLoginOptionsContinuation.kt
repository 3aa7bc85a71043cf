/*
 * Requests passkey sign-in options for an email the caller supplies. It returns the unwrapped
 * payload as raw, possibly null JSON, or UiState.Error on failure.
 */
package app.auth.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import com.lordavo.app.data.auth.remote.dto.PasskeyOptionsRequestDto
import kotlinx.serialization.json.JsonElement

internal suspend fun AuthRepositoryImpl.fetchPasskeyLoginOptions(email: String): UiState<JsonElement?> = try {
    val response = remoteDataSource.getPasskeyOptions(
        PasskeyOptionsRequestDto(email.trim())
    )
    UiState.Success(ApiEnvelopes.unwrap(response))
} catch (throwable: Throwable) {
    UiState.Error(
        throwable.resolveErrorMessage("Unable to start passkey sign-in."),
        throwable
    )
}
