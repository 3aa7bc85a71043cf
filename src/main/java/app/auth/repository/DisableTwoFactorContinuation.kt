/*
 * Turns off two-factor authentication by sending the user's code. An unsuccessful envelope or any
 * other thrown error becomes UiState.Error.
 */
package app.auth.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import com.lordavo.app.data.auth.remote.dto.TwoFactorCodeRequestDto

internal suspend fun AuthRepositoryImpl.disableTwoFactor(code: String): UiState<Unit> = try {
    val response = remoteDataSource.disableTwoFactor(TwoFactorCodeRequestDto(code))
    // Only success is checked here, and the envelope's payload is not read.
    ApiEnvelopes.checkSuccess(response)
    UiState.Success(Unit)
} catch (throwable: Throwable) {
    UiState.Error(
        throwable.resolveErrorMessage("Unable to disable two-factor authentication."),
        throwable
    )
}
