/*
 * Passes BiometricPrompt results to a waiting coroutine: an authentication error resumes it with
 * false, and success resumes it with true.
 */
package app.biometric

import androidx.biometric.BiometricPrompt
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class PromptResultCallback(
    val continuation: CancellableContinuation<Boolean>
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // The isActive check skips a continuation that was already cancelled or resumed, since
        // resuming it again would throw.
        if (this.continuation.isActive) {
            this.continuation.resume(value = false)
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        if (this.continuation.isActive) {
            this.continuation.resume(value = true)
        }
    }
}
