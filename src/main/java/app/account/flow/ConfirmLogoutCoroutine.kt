package app.account.flow

import app.account2.AccountFlowEvent
import app.account2.AccountFlowState
import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import kotlinx.coroutines.flow.update

/**
 * Flags the state as logging out, checks auth status, then clears the flag on Success or Error and
 * emits LoggedOut only on Success.
 */
internal suspend fun AccountFlowViewModel.confirmLogoutCoroutine(
    accountState: AccountFlowState.AccountState,
) {
        mutableState.update { state ->
            (state as? AccountFlowState.AccountState)?.copy(
                isLoggingOut = true
            ) ?: state
        }

    // A missing or whitespace-only home email falls back to resolveEmail, so the toast never gets
    // a blank address.
    var emailForToast: String? = accountState.home?.email?.trim()?.takeIf { it.isNotBlank() }
    if (emailForToast == null) {
        emailForToast = resolveEmail(accountFlowErrorMapper)
    }

    when (val statusResult = notificationStore.authRepository.fetchStatus()) {
        is UiState.Success -> {
            mutableState.update { state ->
                (state as? AccountFlowState.AccountState)?.copy(isLoggingOut = false) ?: state
            }
            // trySend never suspends; an event the channel cannot accept is dropped.
            eventChannel.trySend(AccountFlowEvent.LoggedOut(emailForToast))
        }

        is UiState.Error -> {
            // A blank error message is replaced with the fixed fallback text.
            reportError(statusResult.message.ifBlank { "Unable to log out. Please try again." })
            mutableState.update { state ->
                (state as? AccountFlowState.AccountState)?.copy(isLoggingOut = false) ?: state
            }
        }

        UiState.Loading -> Unit
    }
}
