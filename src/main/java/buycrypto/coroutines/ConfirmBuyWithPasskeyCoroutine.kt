/*
 * Runs the passkey step of a buy checkout. It stops with a toast, or silently, on a missing
 * screen, missing currencies, a bad amount or an unrequested challenge, and otherwise flags the
 * state as submitting. The fetched options go to the authenticator, and the assertion is verified
 * against the challenge id. Every failure after the flag is set clears it and shows a toast, while
 * success hands off to completePasskeyVerification.
 */
package buycrypto.coroutines

import android.content.Context
import app.checkout.CheckoutAction
import app.checkout.CheckoutState
import app.core.util.ContextUtils
import app.core.util.UiState
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel

internal suspend fun confirmBuyWithPasskey(
    viewModel: BuyCryptoViewModel,
    context: Context,
) {
    val twoFactorRepository = viewModel.twoFactorRepository
    val effects = viewModel.effects
    val stateFlow = viewModel.checkoutState
    // Both helpers retry until the state change is applied atomically.
    fun markSubmitting(current: CheckoutState.Content) {
        while (true) {
            val expected = stateFlow.value
            if (stateFlow.compareAndSet(expected, current.copy(isSubmitting = true))) break
        }
    }
    // The cast assumes the state is still Content.
    fun resetSubmitting() {
        while (true) {
            val expected = stateFlow.value
            if (stateFlow.compareAndSet(expected, (expected as CheckoutState.Content).copy(isSubmitting = false))) break
        }
    }
    // Any state other than Content returns without feedback.
    val current = stateFlow.value as? CheckoutState.Content ?: return
    // The passkey prompt needs an activity.
    val activity = ContextUtils.findActivity(context)
    if (activity == null) {
        effects.emit(
            CheckoutAction.ShowToast(
                "Passkey requires an active screen. Please try again.",
            ),
        )
        return
    }
    // Missing currencies end silently, unlike the amount check below.
    if (current.selectedPayCurrency == null || current.selectedReceiveCurrency == null) return
    if (!BuyCryptoViewModel.isValidAmount(current.amount)) {
        effects.emit(CheckoutAction.ShowToast("Enter a valid amount."))
        return
    }
    // A blank id counts as absent, so "  " becomes null here.
    val passkeyChallengeId =
        current.pendingTransactionTwoFaChallengeId?.takeIf { it.isNotBlank() }
    if ("passkey" in current.pendingTransactionRequiredMethods && passkeyChallengeId == null) {
        effects.emit(
            CheckoutAction.ShowToast(
                "Verification code has not been requested yet. Please resend email code.",
            ),
        )
        return
    }
    markSubmitting(current)

    // A Loading result is treated as a failure rather than waited on.
    val options =
        when (val o = twoFactorRepository.fetchPasskeyOptions()) {
            is UiState.Success -> o.data
            is UiState.Error -> {
                resetSubmitting()
                effects.emit(CheckoutAction.ShowToast(o.message))
                return
            }
            UiState.Loading -> {
                resetSubmitting()
                effects.emit(CheckoutAction.ShowToast("Unable to load passkey options."))
                return
            }
        }
    // The options reach the authenticator as their toString() text.
    val assertionJson =
        viewModel.passkeyAuthenticator.getPasskeyAssertion(activity, options.toString()).getOrElse { error ->
            resetSubmitting()
            effects.emit(
                CheckoutAction.ShowToast(
                    error.message ?: "Passkey verification was cancelled.",
                ),
            )
            return
        }
    // This check can only fail when "passkey" is not required. For example, methods ["email"] with
    // a blank id pass the earlier check but stop here, after the prompt has run.
    val resolvedChallengeId =
        passkeyChallengeId ?: run {
            resetSubmitting()
            effects.emit(
                CheckoutAction.ShowToast(
                    "Passkey verification is not available for this challenge.",
                ),
            )
            return
        }
    // Any Throwable from verification resets the flag.
    val verified =
        try {
            twoFactorRepository.verifyPasskey(
                challengeId = resolvedChallengeId,
                assertion = assertionJson,
            )
        } catch (e: Throwable) {
            resetSubmitting()
            effects.emit(
                CheckoutAction.ShowToast(e.message ?: "Passkey verification failed."),
            )
            return
        }
    viewModel.completePasskeyVerification(
        challengeId = resolvedChallengeId,
        result = verified,
    )
}
