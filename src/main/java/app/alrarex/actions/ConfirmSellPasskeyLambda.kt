/*
 * Runs the passkey step of confirming a sell. It first checks the current content for an activity,
 * a network or crypto, a receive fiat, a valid amount and, when passkey is listed as required, a
 * non-blank challenge id. It then fetches passkey options, asks the device for an assertion built
 * from them, and sends that assertion with the challenge id for verification. isSubmitting is set
 * true before the options request and reset to false on each failure branch; the success branch
 * does not reset it here.
 */
package app.alrarex.actions

import android.content.Context
import app.core.util.ContextUtils
import app.core.util.ResourceText
import app.core.util.UiState
import com.lordavo.app.R
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel

suspend fun AlraRexViewModel.confirmSellWithPasskey(context: Context) {
    val current = currentContent() ?: return
    val activity = ContextUtils.findActivity(context)
    if (activity == null) {
        reportError(
            ResourceText.getString(
                "Passkey requires an active screen. Please try again.",
                emptyArray(),
                R.string.sell_passkey_requires_active_screen,
            )
        )
        return
    }

    // A selected network takes precedence over the selected crypto. A missing crypto or receive
    // fiat returns without any error message.
    val crypto = current.selectedNetwork ?: current.selectedCrypto
    if (crypto == null) return
    if (current.selectedReceiveFiat == null) return
    if (!AlraRexViewModel.isValidAmount(current.amount)) {
        reportError(ResourceText.getString("Enter a valid amount.", emptyArray(), R.string.error_invalid_amount))
        return
    }
    // A blank challenge id counts as absent.
    val verificationCode = current.pendingTransactionTwoFaChallengeId?.takeIf { it.isNotBlank() }
    val passkeyRequired = current.pendingTransactionRequiredMethods.contains("passkey")
    if (passkeyRequired && verificationCode == null) {
        reportError(
            ResourceText.getString(
                "Verification code has not been requested yet. Please resend email code.",
                emptyArray(),
                R.string.sell_passkey_code_not_requested,
            )
        )
        return
    }

    updateContent { copy(isSubmitting = true) }
    when (val optionsState = twoFactorRepository.fetchPasskeyOptions()) {
        is UiState.Success -> {
            // The fetched options are handed to the passkey manager in their string form.
            val assertionResult = passkeyManager.getPasskeyAssertion(activity, optionsState.data.toString())
            // Failure messages use the exception's message when there is one and fall back to a
            // localized default otherwise.
            if (assertionResult.isFailure) {
                updateContent { copy(isSubmitting = false) }
                reportError(assertionResult.exceptionOrNull()?.message
                    ?: ResourceText.getString("Passkey verification was cancelled.", emptyArray(), R.string.sell_passkey_cancelled))
                return
            }
            val assertion = assertionResult.getOrThrow()
            // Verification needs the challenge id even when passkey was not listed as required, so
            // this stops after the device assertion.
            if (verificationCode == null) {
                updateContent { copy(isSubmitting = false) }
                reportError(
                    ResourceText.getString(
                        "Passkey verification is not available for this challenge.",
                        emptyArray(),
                        R.string.sell_passkey_not_available,
                    )
                )
                return
            }
            // Exceptions from verifyPasskey are caught into a Result, so isSubmitting is reset
            // before the error is reported.
            val verifyResult = runCatching { twoFactorRepository.verifyPasskey(verificationCode, assertion) }
            if (verifyResult.isFailure) {
                updateContent { copy(isSubmitting = false) }
                reportError(verifyResult.exceptionOrNull()?.message
                    ?: ResourceText.getString("Passkey verification failed.", emptyArray(), R.string.sell_passkey_verification_failed))
                return
            }
            reportSuccess("", verifyResult.getOrThrow())
        }
        is UiState.Error -> {
            updateContent { copy(isSubmitting = false) }
            reportError(optionsState.message)
        }
        // A Loading result is treated as a failure, so isSubmitting does not stay true.
        UiState.Loading -> {
            updateContent { copy(isSubmitting = false) }
            reportError(
                ResourceText.getString("Unable to load passkey options.", emptyArray(), R.string.sell_passkey_options_unavailable)
            )
        }
    }
}
