/*
 * Sends an email verification code for the pending transaction two-factor challenge, and stops
 * quietly when 2FA is off or a cooldown is running. An expired challenge is refreshed first, and
 * then the challenge id is resolved. The 60-second cooldown starts before the network call, so
 * repeated taps are blocked while sending. On error the cooldown is cancelled and the counter is
 * cleared so the user can retry at once.
 */
package exchange.coroutines

import androidx.lifecycle.viewModelScope
import app.core.util.UiState
import app.exchange.state.ExchangeState
import app.ui.components.StatusKind
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import java.time.Instant
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal suspend fun requestEmailCode(model: ExchangeViewModel) {
    val current = model.mutableState.value as? ExchangeState.Content ?: return
    if (!current.isTransaction2faEnabled) {
        return
    }

    // A positive counter means a code was requested less than a minute ago.
    if (current.emailResendSecondsRemaining > 0) {
        return
    }

    // An expired challenge is dropped and fetched again before sending a code.
    val expiresAt = current.pendingTransactionTwoFaExpiresAt
    if (expiresAt != null && expiresAt <= Instant.now().epochSecond) {
        model.resetVerificationState()
        model.refreshVerificationState(false)
    }

    // A blank id counts as missing; a missing id triggers one more refresh and a second read of
    // the state before the request gives up.
    val challengeId = model.mutableState.value.let { state ->
        if (state is ExchangeState.Content) {
            state.pendingTransactionTwoFaChallengeId?.takeIf { value -> value.isNotBlank() }
        } else {
            null
        }
    } ?: run {
        model.refreshVerificationState(false)
        (model.mutableState.value as? ExchangeState.Content)
            ?.pendingTransactionTwoFaChallengeId
            ?.takeIf { value -> value.isNotBlank() }
    }

    if (challengeId == null) {
        model.report("Verification challenge is unavailable.", StatusKind.ERROR)
        return
    }

    model.mutableState.update { state ->
        if (state is ExchangeState.Content) {
            state.copy(isSendingEmailCode = true)
        } else {
            state
        }
    }

    // Any earlier countdown is cancelled first so that two loops do not write the counter at once.
    model.emailResendJob?.cancel()
    model.mutableState.update { state ->
        if (state is ExchangeState.Content) {
            // Set to 60 here because the countdown coroutine writes its first value, 59, only
            // after one second.
            state.copy(emailResendSecondsRemaining = 60)
        } else {
            state
        }
    }
    model.emailResendJob = model.viewModelScope.launch {
        startEmailResendCooldown(model)
    }

    val result = model.twoFactorRepository.sendVerificationCode(challengeId)
    when (result) {
        is UiState.Success -> {
            model.mutableState.update { state ->
                if (state is ExchangeState.Content) {
                    state.copy(
                        isSendingEmailCode = false,
                        hasSentEmailCode = true
                    )
                } else {
                    state
                }
            }
        }
        is UiState.Error -> {
            model.emailResendJob?.cancel()
            model.mutableState.update { state ->
                if (state is ExchangeState.Content) {
                    state.copy(
                        isSendingEmailCode = false,
                        emailResendSecondsRemaining = 0
                    )
                } else {
                    state
                }
            }
            model.report(result.message, StatusKind.ERROR)
        }
        // Loading leaves isSendingEmailCode true.
        UiState.Loading -> Unit
    }
}
