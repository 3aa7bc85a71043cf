/*
 * Sends an email verification code through `preferences` and, on success, starts the resend
 * cooldown in `viewModelScope`. On error, the sending flag is cleared and a message is reported.
 */
package app.account.flow

import androidx.lifecycle.viewModelScope
import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun AccountChangePasswordViewModel.requestEmailCode(email: String)
{
    challenge.update { it.copy(isSendingEmailCode = true) }
    when(val result = preferences.sendVerificationCode(email))
    {
        is UiState.Success ->
        {
            challenge.update { it.copy(isSendingEmailCode = false, hasSentEmailCode = true) }
            setLoading(false)
            // Publishes 60 at once, because `startEmailCooldown` first waits a second before
            // posting 59.
            challenge.update { it.copy(hasSentEmailCode = true, emailResendSecondsRemaining = 60) }
            // Runs the countdown in its own coroutine so this call returns now; the handle is kept
            // in `job`.
            job = viewModelScope.launch { startEmailCooldown() }
        }

        is UiState.Error ->
        {
            challenge.update { it.copy(isSendingEmailCode = false) }
            // A blank error message is replaced with the default text.
            reportError(result.message.takeIf(String?::isNullOrBlank)?.let { "Unable to send verification code." } ?: result.message!!)
        }

        UiState.Loading -> Unit
    }
}
