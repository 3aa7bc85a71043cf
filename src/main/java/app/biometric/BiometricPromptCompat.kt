/*
 * Wraps a BiometricPrompt in a suspending call that returns true on successful authentication and
 * false on an authentication error. PromptResultCallback resumes the coroutine, and
 * CancelPromptAction cancels the prompt if the coroutine is cancelled first.
 */
package app.biometric

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import android.content.Context
import kotlinx.coroutines.suspendCancellableCoroutine

class BiometricPromptCompat(val host: Context) {

    companion object {
        suspend fun authenticate(
            activity: FragmentActivity,
            title: String,
            subtitle: String?,
            negativeText: String?,
            authenticators: Int
        ): Boolean = suspendCancellableCoroutine { continuation ->
            val executor = ContextCompat.getMainExecutor(activity)

            val loginCallback = PromptResultCallback(continuation)
            val prompt = BiometricPrompt(activity, executor, loginCallback)

            // This is registered before the prompt is shown, so cancelling the caller also
            // dismisses the prompt.
            continuation.invokeOnCancellation(CancelPromptAction(prompt))

            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setAllowedAuthenticators(authenticators)

            // When null, no negative button text is set on the builder.
            if (negativeText != null) {
                promptInfo.setNegativeButtonText(negativeText)
            }

            prompt.authenticate(promptInfo.build())
        }
    }
}
