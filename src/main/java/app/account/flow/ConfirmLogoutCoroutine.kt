package app.account.flow

import app.account2.AccountFlowEvent
import app.account2.AccountFlowState
import app.core.util.UiState
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import kotlinx.coroutines.flow.update

/**
 * Flags the state as logging out, signs out, then clears the flag on Success or Error and
 * emits Verify (the session ended) only on Success.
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
    var emailForToast: String? = accountState.account?.email?.trim()?.takeIf { it.isNotBlank() }
    if (emailForToast == null) {
        emailForToast = errorMapper()
    }

    when (val statusResult = notificationStore.authRepository.cancelOrder()) {
        is UiState.Success -> {
            mutableState.update { state ->
                (state as? AccountFlowState.AccountState)?.copy(isLoggingOut = false) ?: state
            }
            // tryEmit never suspends; an event the flow cannot accept is dropped.
            eventChannel.tryEmit(AccountFlowEvent.Verify(emailForToast))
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
