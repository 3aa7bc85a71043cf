/*
 * Confirms the pending exchange with a passkey. It needs Content state, a host activity and a
 * non-blank pending two-factor challenge id. It then fetches passkey options, gets an assertion
 * from the passkey manager, and trades the assertion plus challenge id for a token that goes to
 * completeExchange. Every failure path reports an ERROR status and returns without completing the
 * exchange.
 */
package exchange.coroutines

import android.content.Context
import app.exchange.state.ExchangeState
import app.core.util.ContextUtils
import app.ui.components.StatusKind
import app.core.util.UiState
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel

suspend fun ExchangeViewModel.confirmExchangeWithPasskey(context: Context) {
    // Outside Content state the call returns silently, with no report.
    val content0 = mutableState.value as? ExchangeState.Content ?: return
    // The passkey prompt needs an activity, not just any context, so a context that resolves to
    // none stops the flow here.
    val activity = ContextUtils.findActivity(context)
    if (activity == null) {
        report(
            message = "Passkey requires an active screen. Please try again.",
            kind = StatusKind.ERROR
        )
        return
    }

    // The pending challenge id serves as the verification code, and blank counts as missing.
    val verificationCode = content0.pendingTransactionTwoFaChallengeId
        ?.takeIf { it.isNotBlank() }
    if (verificationCode == null) {
        report(
            message = "Verification code has not been requested yet. Please resend email code.",
            kind = StatusKind.ERROR
        )
        return
    }

    // Options are fetched only after both checks pass; a Loading result is treated as a failure.
    when (val optionsResult = twoFactorRepository.fetchPasskeyOptions()) {
        is UiState.Success -> {
            // The options data is handed to the manager in its string form as the request JSON.
            val requestJson = optionsResult.data.toString()
            val assertionResult = passkeyManager.getPasskeyAssertion(
                context = activity,
                requestJson = requestJson
            )
            // A failed assertion ends the flow; a null message falls back to the cancelled text.
            assertionResult.exceptionOrNull()?.let { error ->
                report(
                    message = error.message ?: "Passkey verification was cancelled.",
                    kind = StatusKind.ERROR
                )
                return
            }
            // getOrThrow cannot throw here, since the failure case returned above.
            val assertion = assertionResult.getOrThrow()

            // runCatching turns an exception from verifyPasskey into the failure branch; on
            // success the returned token goes to completeExchange with an empty response.
            runCatching {
                twoFactorRepository.verifyPasskey(
                    challengeId = verificationCode,
                    assertion = assertion
                )
            }.onSuccess { jwt ->
                completeExchange(response = "", jwt = jwt)
            }.onFailure { error ->
                report(
                    message = error.message ?: "Passkey verification failed.",
                    kind = StatusKind.ERROR
                )
            }
        }

        is UiState.Error -> report(
            message = optionsResult.message,
            kind = StatusKind.ERROR
        )
        UiState.Loading -> report(
            message = "Unable to load passkey options.",
            kind = StatusKind.ERROR
        )
    }
}
