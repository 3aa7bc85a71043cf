/*
 * Requests a password reset for the trimmed email and turns the result, or any exception, into a
 * UiState.
 */
package app.auth.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import com.lordavo.app.data.auth.remote.dto.ForgotPasswordRequestDto

internal suspend fun AuthRepositoryImpl.resetPassword(email: String): UiState<Unit> =
    runCatching {
        val envelope = remoteDataSource.forgotPassword(
            ForgotPasswordRequestDto(email = email.trim()),
        )
        ApiEnvelopes.checkSuccess(envelope)
        // onSuccess ignores this envelope and always yields Success(Unit).
        envelope
    }.fold(
        onSuccess = { UiState.Success(Unit) },
        onFailure = { throwable ->
            UiState.Error(
                message = throwable.resolveErrorMessage("Unable to reset password."),
                throwable = throwable,
            )
        },
    )
