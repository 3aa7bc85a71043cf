/*
 * Runs the system biometric or device-credential prompt for the app lock view model and maps its
 * outcome onto the lock state. authenticateWithFaceId marks the state locked and authenticating,
 * then suspends in promptUnlock until the callback resumes it with a boolean. A normal result
 * unlocks only on true, while a thrown error keeps the lock, requests another prompt and reports
 * the message.
 */
package applock

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.biometric.CancelPromptAction
import app.biometric.PromptResultCallback
import kotlinx.coroutines.suspendCancellableCoroutine

import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel

import kotlinx.coroutines.flow.update

/**
 * Triggers the platform authentication prompt.
 */
internal suspend fun AppLockViewModel.authenticateWithFaceId(activity: FragmentActivity) {
    // Set before the prompt opens, so the state shows the lock as busy for the whole wait.
    mutableState.update {
        it.copy(
            isLocked = true,
            isAuthenticating = true,
            shouldPromptForUnlock = false
        )
    }

    isAuthenticating = true
    try {
        val result = runCatching {
            promptUnlock(
                activity = activity,
                title = "Unlock",
                message = "We need to unlock your data.",
                allowedAuthenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )
        }

        result
            .onSuccess { success ->
                mutableState.update {
                    // A false result, such as a dismissed prompt, leaves the state locked without
                    // requesting another prompt.
                    it.copy(isLocked = !success, isAuthenticating = false, shouldPromptForUnlock = false)
                }
            }
            .onFailure { throwable ->
                mutableState.update {
                    it.copy(isLocked = true, isAuthenticating = false, shouldPromptForUnlock = true)
                }
                reportError(throwable.message ?: "Unable to start Face ID unlock.")
            }
    } finally {
        // Runs on success, failure and cancellation alike, so the field cannot stay true.
        isAuthenticating = false
    }

}

/**
 * Shows the system prompt and suspends until it succeeds (true) or fails or is dismissed (false).
 * BiometricPromptCompat keeps its own prompt in a private companion, so the prompt is built here
 * from the same callback classes.
 */
private suspend fun promptUnlock(
    activity: FragmentActivity,
    title: String,
    message: String,
    allowedAuthenticators: Int,
): Boolean = suspendCancellableCoroutine { continuation ->
    val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), PromptResultCallback(continuation))
    // Registered before authenticate, so cancelling the coroutine while the prompt shows hands the
    // prompt to CancelPromptAction.
    continuation.invokeOnCancellation(CancelPromptAction(prompt))
    val info = BiometricPrompt.PromptInfo.Builder()
        .setTitle(title)
        .setSubtitle(message)
        .setAllowedAuthenticators(allowedAuthenticators)
        .build()
    prompt.authenticate(info)
}
