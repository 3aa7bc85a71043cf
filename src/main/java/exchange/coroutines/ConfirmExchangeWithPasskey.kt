package exchange.coroutines

import android.content.Context
import app.exchange.state.ExchangeState
import app.ui.components.LoadState
import app.core.util.findActivity
import app.core.util.UiState
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel

/**
 * Needs Content state and a hosting Activity; each failed check reports an error and returns
 * without completing the exchange.
 */
suspend fun ExchangeViewModel.confirmExchangeWithPasskey(context: Context) {
    val content0 = screenState.value as? ExchangeState.Content ?: return
    val activity = context.findActivity()
    if (activity == null) {
        report(
            message = "Passkey requires an active screen. Please try again.",
            logMessage = LoadState.ERROR
        )
        return
    }

    // A blank challenge id is treated the same as a missing one.
    val verificationCode = content0.pendingTransactionTwoFaChallengeId
        ?.takeIf { it.isNotBlank() }
    if (verificationCode == null) {
        report(
            message = "Verification code has not been requested yet. Please resend email code.",
            logMessage = LoadState.ERROR
        )
        return
    }

    when (val optionsResult = twoFactorRepository.requestPasskeyOptions()) {
        is UiState.Success -> {
            // The options payload reaches the passkey manager as its toString() JSON text.
            val requestJson = optionsResult.data.toString()
            val assertionResult = passkeyManager.requestAssertion(
                activity = activity,
                requestJson = requestJson
            )
            // A failed or cancelled assertion ends the flow here, with a fallback message when the
            // exception has none.
            assertionResult.exceptionOrNull()?.let { error ->
                report(
                    message = error.message ?: "Passkey verification was cancelled.",
                    logMessage = LoadState.ERROR
                )
                return
            }
            val assertion = assertionResult.getOrThrow()

            runCatching {
                // A thrown verification error is reported instead of propagating; on success the
                // returned jwt completes the exchange with an empty response.
                twoFactorRepository.verifyPasskey(
                    verificationCode = verificationCode,
                    passkeyMetadataJson = assertion
                )
            }.onSuccess { jwt ->
                completeExchange(response = "", jwt = jwt)
            }.onFailure { error ->
                report(
                    message = error.message ?: "Passkey verification failed.",
                    logMessage = LoadState.ERROR
                )
            }
        }

        is UiState.Error -> report(
            message = optionsResult.message,
            logMessage = LoadState.ERROR
        )
        // Loading is not a usable result, so it is reported as a failure.
        UiState.Loading -> report(
            message = "Unable to load passkey options.",
            logMessage = LoadState.ERROR
        )
    }
}
