/*
 * Turns on Face ID for the account after a weak-biometric check and prompt. It first marks the
 * account state as updating, then asks BiometricManager whether this device can authenticate. If
 * it cannot, it stores Face ID as off, clears the flag and reports an error. Otherwise it shows a
 * prompt on the given activity and stores the result as the preference. Each state update changes
 * only an AccountState and leaves any other state as it is.
 */
package app.account.flow

import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricPromptCompat
import app.account2.AccountFlowState
import app.ui.components.StatusKind
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import kotlinx.coroutines.flow.update

internal suspend fun AccountFlowViewModel.enableFaceIdCoroutine(host: FragmentActivity) {
    val preferences = settingsStore
    mutableState.update { state ->
        (state as? AccountFlowState.AccountState)?.copy(isFaceIdUpdating = true)
            ?: state
    }

    val canAuthenticate = BiometricManager.from(configRepository.host.applicationContext)
        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
    // Any result other than BIOMETRIC_SUCCESS stops the flow here, before the prompt is shown, for
    // example when no biometric is enrolled.
    if (canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {
        preferences.setFaceIdEnabled(false)
        mutableState.update { state ->
            (state as? AccountFlowState.AccountState)?.copy(isFaceIdUpdating = false)
                ?: state
        }
        reportError("Face ID is not available on this device.")
        return
    }

    val authenticated = BiometricPromptCompat.authenticate(
        activity = host,
        title = "Enable Face ID",
        subtitle = "Enable Face ID to protect your account",
        negativeText = "Cancel",
        authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK,
    )
    if (authenticated) {
        preferences.setFaceIdEnabled(true)
        report("Face ID enabled.", StatusKind.SUCCESS)
    } else {
        // A rejected or cancelled prompt also stores false, so this path never leaves Face ID on.
        preferences.setFaceIdEnabled(false)
        mutableState.update { state ->
            (state as? AccountFlowState.AccountState)?.copy(isFaceIdUpdating = false)
                ?: state
        }
        reportError("Face ID setup was cancelled.")
    }
}
