/*
 * Starts the password-change verification step by asking `preferences` for a challenge and, on
 * success, storing its id and sending the screen to verification. The flow sets `isLoading` before
 * the request. It clears `isLoading` itself only once a usable challenge id exists. Every failure
 * goes through `showFailure`.
 */
package app.account.flow

import app.account2.ChangePasswordChallengeUiState
import app.account2.ChangePasswordEvent
import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel
import kotlinx.coroutines.flow.update

suspend fun AccountChangePasswordViewModel.beginTwoFactorChallenge()
{
    mutableState.update { it.copy(isLoading = true) }
    when(val challengeState = preferences.createChallenge("default"))
    {
        is UiState.Success ->
        {
            // A null or blank id counts as missing, so verification never opens without a real
            // challenge.
            val challengeId = challengeState.data.challengeId?.takeIf(String::isNotBlank)
            if(challengeId == null)
            {
                showFailure("Verification challenge is unavailable.")
                return
            }

            // Builds a new challenge state rather than copying, so fields from any earlier
            // challenge go back to their defaults.
            challenge.value = ChangePasswordChallengeUiState(challengeId = challengeId)
            mutableState.update { it.copy(isLoading = false) }
            _events.tryEmit(ChangePasswordEvent.NavigateToVerification)
        }

        is UiState.Error ->
        {
            // A blank error message is replaced with the default text; any other message is shown
            // as given.
            showFailure(
                challengeState.message.takeIf(String?::isNullOrBlank)?.let { "Unable to start verification." } ?: challengeState.message
            )
        }

        UiState.Loading -> Unit
    }
}
