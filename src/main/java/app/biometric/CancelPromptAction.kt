package app.biometric

import androidx.biometric.BiometricFragment
import androidx.biometric.BiometricPrompt
import io.sentry.android.core.b0_2

class CancelPromptAction(
    val prompt: BiometricPrompt
) : (Throwable?) -> Unit {
    /**
     * The cancellation cause is ignored.
     */
    override fun invoke(cause: Throwable?) {
        val fragmentManager = this.prompt.a
        // Both lookups only log and return when nothing is found, so an already dismissed prompt
        // is not treated as an error.
        if (fragmentManager == null) {
            b0_2.d("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.")
            return
        }
        val biometricFragment =
        fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") as BiometricFragment?
        if (biometricFragment == null) {
            b0_2.d(
                "BiometricPromptCompat",
                "Unable to cancel authentication. BiometricFragment not found."
            )
        } else {
            biometricFragment.c(3)
        }
    }
}
