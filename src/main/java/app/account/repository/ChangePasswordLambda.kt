/*
 * Sends the old and new password through the repository's api, checks the response envelope, and
 * reports the outcome as a UiState, turning anything thrown into an error with a fallback message.
 */
package app.account.repository

import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import com.lordavo.app.data.auth.remote.dto.ChangePasswordRequestDto

internal class ChangePasswordLambda(
    private val repository: AccountRepositoryImpl,
    private val oldPassword: String,
    private val newPassword: String,
    private val authToken: String?,
) : suspend () -> UiState<Unit> {
    override suspend fun invoke(): UiState<Unit> = try {
        ApiEnvelopes.checkSuccess(
            repository.api.changePassword(
                body = ChangePasswordRequestDto(oldPassword = oldPassword, newPassword = newPassword),
                // A blank token is sent as no token at all.
                twoFactorToken = authToken?.takeIf { it.isNotBlank() },
            ),
        )
        // Reached only when neither the api call nor checkSuccess threw.
        UiState.Success(Unit)
    } catch (exception: Throwable) {
        UiState.Error(repository.resolveErrorMessage(exception, "Unable to change password."), exception)
    }
}
