/*
 * Turns on two-factor authentication with a default method request and no code. A rejected
 * envelope or any thrown error is returned as UiState.Error.
 */
package app.auth.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import com.lordavo.app.data.auth.remote.dto.TwoFactorMethodRequestDto

internal suspend fun AuthRepositoryImpl.enableTwoFactor(): UiState<Unit> = try {
    val response = remoteDataSource.enableTwoFactor(TwoFactorMethodRequestDto())
    // The response payload is ignored, and only the success status matters.
    ApiEnvelopes.checkSuccess(response)
    UiState.Success(Unit)
} catch (throwable: Throwable) {
    UiState.Error(
        throwable.resolveErrorMessage("Unable to enable two-factor authentication."),
        throwable
    )
}
