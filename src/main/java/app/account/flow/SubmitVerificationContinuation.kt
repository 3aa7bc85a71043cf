/*
 * Checks the entered verification codes and, if they pass, hands the returned token to
 * `changePasswordWithToken`. The verify call runs inside `runCatching`, so a thrown exception
 * becomes an `Error` with its message, or "Unable to verify code." when the exception has none. On
 * success, `isVerifying` stays raised, because the password change continues and manages it. On
 * error, the flag is cleared and a message is reported.
 */
package app.account.flow

import androidx.lifecycle.viewModelScope
import app.account2.ChangePasswordChallengeUiState
import app.core.util.OtpErrorDetector
import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun AccountChangePasswordViewModel.submitVerification(code: String, formState: ChangePasswordChallengeUiState)
{
    challenge.update { it.copy(isVerifying = true) }
    val verificationState = runCatching {
        // `code` is passed as `challengeId`, while the email and authenticator codes come from
        // `formState`.
        preferences.verifyTwoFactorToken(
            challengeId = code,
            emailCode = formState.emailCode,
            totpCode = formState.totpCode
        )
    }.fold(
        onSuccess = { UiState.Success(it) },
        onFailure = { UiState.Error(it.message ?: "Unable to verify code.", it) }
    )
    when(verificationState)
    {
        is UiState.Success ->
        {
            val passwordState = mutableState.value
            // Reads the password form now and starts the change in a new coroutine, so this call
            // returns before the change ends.
            viewModelScope.launch { changePasswordWithToken(formState = passwordState, token = verificationState.data) }
        }

        is UiState.Error ->
        {
            // Only errors that `OtpErrorDetector` treats as code errors update the invalid flags.
            // Each flag is set from its own check, so the email code, the authenticator code, both
            // or neither can be marked.
            if(OtpErrorDetector.isOtpError(verificationState.message, verificationState.throwable))
            {
                challenge.update {
                    it.copy(
                        isEmailCodeInvalid = OtpErrorDetector.isEmailCodeRequired(verificationState.message, verificationState.throwable),
                        isTotpCodeInvalid = OtpErrorDetector.isTotpRequired(verificationState.message, verificationState.throwable)
                    )
                }
            }

            challenge.update { it.copy(isVerifying = false) }
            // A blank error message is replaced with the default text.
            reportError(verificationState.message.takeIf(String?::isNullOrBlank)?.let { "Unable to verify code." } ?: verificationState.message!!)
        }

        UiState.Loading -> Unit
    }
}
