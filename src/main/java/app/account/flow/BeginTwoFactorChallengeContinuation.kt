package app.account.flow

import app.account2.ChangePasswordChallengeUiState
import app.account2.ChangePasswordEvent
import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel
import kotlinx.coroutines.flow.update

suspend fun AccountChangePasswordViewModel.beginTwoFactorChallenge()
{
    result.update { it.copy(isLoading = true) }
    when(val challengeState = preferences.createTransactionChallenge("default"))
    {
        is UiState.Success ->
        {
            // A null or blank id counts as a failure rather than a usable challenge.
            val challengeId = challengeState.data.challengeId?.takeIf(String::isNotBlank)
            if(challengeId == null)
            {
                showFailure("Verification challenge is unavailable.")
                return
            }

            // The challenge id is stored before the navigation event, so it is in place when
            // verification starts.
            challenge.value = ChangePasswordChallengeUiState(challengeId = challengeId)
            result.update { it.copy(isLoading = false) }
            events.trySend(ChangePasswordEvent.NavigateToVerification)
        }

        is UiState.Error ->
        {
            // A missing or blank message falls back to fixed text.
            showFailure(
                challengeState.message.takeIf(String?::isNullOrBlank)?.let { "Unable to start verification." } ?: challengeState.message
            )
        }

        UiState.Loading -> Unit
    }
}
