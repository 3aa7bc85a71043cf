/*
 * Loads passkey options for a login already in progress. It uses the email stored on the device
 * rather than one passed in, and returns the unwrapped JSON or UiState.Error.
 */
package app.auth.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import com.lordavo.app.data.auth.remote.dto.PasskeyOptionsRequestDto
import kotlinx.serialization.json.JsonElement

internal suspend fun AuthRepositoryImpl.fetchPendingLoginPasskeyOptions(): UiState<JsonElement?> = try {
    // A null, blank or whitespace-only stored email fails before any request. For example, "  "
    // trims to "" and is rejected.
    val email = deviceInfo.email()?.trim()?.takeIf { it.isNotBlank() }
        ?: throw IllegalStateException("Missing email for passkey verification.")
    val response = remoteDataSource.getPasskeyOptions(
        PasskeyOptionsRequestDto(email)
    )
    UiState.Success(ApiEnvelopes.unwrap(response))
} catch (throwable: Throwable) {
    UiState.Error(
        throwable.resolveErrorMessage("Unable to load passkey options."),
        throwable
    )
}
