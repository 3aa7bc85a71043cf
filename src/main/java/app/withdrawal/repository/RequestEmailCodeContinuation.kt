/*
 * Starts a "withdraw" verification challenge, then sends its code; an Error or Loading from either
 * step is passed back as the result.
 */
package app.withdrawal.repository

import app.core.util.UiState
import app.verification3.TransactionEmailChallengeStart

internal suspend fun WithdrawalRepositoryImpl.requestWithdrawalEmailCode(
    emailOnly: Boolean
): UiState<TransactionEmailChallengeStart> =
    when (val started = paymentsApi.createChallenge("withdraw")) {
        is UiState.Success -> {
            // A null or blank challenge id ends the call early with an Error, before any code is
            // sent.
            val challengeId = started.data.challengeId?.takeUnless { it.isBlank() }
                ?: return UiState.Error("Verification challenge is unavailable.", null)
            when (val sent = paymentsApi.sendVerificationCode(challengeId)) {
                is UiState.Success -> UiState.Success(
                    if (emailOnly) {
                        // In email-only mode, primary methods are cleared and only "email" is
                        // required; otherwise the challenge data is returned as received.
                        started.data.copy(primaryMethods = emptySet(), requiredMethods = setOf("email"))
                    } else {
                        started.data
                    }
                )
                is UiState.Error -> UiState.Error(sent.message, sent.throwable)
                UiState.Loading -> UiState.Loading
            }
        }
        is UiState.Error -> started
        UiState.Loading -> UiState.Loading
    }
