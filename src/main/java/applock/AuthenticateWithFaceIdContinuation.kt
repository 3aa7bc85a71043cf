package applock

import androidx.biometric.BiometricManager
import androidx.fragment.app.l_2

import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel

import kotlinx.coroutines.flow.update

/**
 * Triggers the platform authentication prompt.
 */
suspend fun AppLockViewModel.authenticateWithFaceId(activity: l_2) {
    // Locked and authenticating are set before the prompt, and the pending-prompt flag is cleared.
    _uiState.update {
        it.copy(
            isLocked = true,
            isAuthenticating = true,
            shouldPromptForUnlock = false
        )
    }

    authenticating = true
    // The finally block resets authenticating even when the prompt throws.
    try {
        val result = runCatching {
            appContextHolder.authenticate(
                activity = activity,
                title = "Unlock",
                message = "We need to unlock your data.",
                negativeButtonText = null,
                allowedAuthenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )
        }

        result
            .onSuccess { success ->
                _uiState.update {
                    // A false result keeps the screen locked without asking for another prompt.
                    it.copy(isLocked = !success, isAuthenticating = false, shouldPromptForUnlock = false)
                }
            }
            .onFailure { throwable ->
                _uiState.update {
                    // A thrown error keeps it locked and requests a new prompt.
                    it.copy(isLocked = true, isAuthenticating = false, shouldPromptForUnlock = true)
                }
                reportError(throwable.message ?: "Unable to start Face ID unlock.")
            }
    } finally {
        authenticating = false
    }

}
