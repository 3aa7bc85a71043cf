/*
 * Completes a password change once a verification token exists, sending the old and new passwords
 * plus the token to `accountRepository`. `isVerifying` on the challenge and `isLoading` on the
 * form are both raised before the call. On success, `reset()` runs before loading is cleared, then
 * a success status and `PasswordChanged` follow. On error, both flags are lowered so the user can
 * retry.
 */
package app.account.flow

import app.account2.ChangePasswordEvent
import app.account2.ChangePasswordUiState
import app.core.util.UiState
import app.ui.components.StatusKind
import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel
import kotlinx.coroutines.flow.update

suspend fun AccountChangePasswordViewModel.changePasswordWithToken(formState: ChangePasswordUiState, token: String)
{
    challenge.update { it.copy(isVerifying = true) }
    mutableState.update { it.copy(isLoading = true) }
    when(val updateState = accountRepository.changePassword(formState.oldPassword, formState.newPassword, token))
    {
        is UiState.Success ->
        {
            reset()
            mutableState.update { it.copy(isLoading = false) }
            report("Password updated.", StatusKind.SUCCESS)
            _events.tryEmit(ChangePasswordEvent.PasswordChanged)
        }

        is UiState.Error ->
        {
            // Only this path lowers `isVerifying`; the success path leaves it to `reset()`.
            challenge.update { it.copy(isVerifying = false) }
            mutableState.update { it.copy(isLoading = false) }
            reportError(updateState.message)
        }

        UiState.Loading -> Unit
    }
}
