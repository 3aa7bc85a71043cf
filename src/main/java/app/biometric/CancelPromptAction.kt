package app.biometric

import androidx.biometric.BiometricPrompt

class CancelPromptAction(
    val prompt: BiometricPrompt
) : (Throwable?) -> Unit {
    /**
     * The cancellation cause is ignored.
     */
    override fun invoke(cause: Throwable?) {
        // The library looks up the prompt's fragment and only logs when the client fragment
        // manager or the fragment is gone, so an already dismissed prompt is not an error.
        this.prompt.cancelAuthentication()
    }
}
