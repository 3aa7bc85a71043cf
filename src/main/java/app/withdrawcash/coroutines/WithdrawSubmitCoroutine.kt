/*
 * Validates the withdrawal form held in the view model's state, resolves a two-factor token,
 * submits the withdrawal through the repository and writes the outcome back into state.
 * isSubmitting is set before any suspending work and cleared on the success, error and
 * failed-token paths, so it blocks a second concurrent submission. If the first submission fails
 * with a challenge error, a fresh challenge is requested once and the submission retried; the
 * final result then decides between navigating to completion and reporting an error.
 */
package app.withdrawcash.coroutines

import app.auth.TwoFactorPolicy
import app.core.util.OtpErrorDetector
import app.core.util.UiState
import app.core.util.ValueFormat
import app.filter.NavigationEvent
import app.state.FeePaymentOption
import app.ui.components.StatusKind
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import kotlinx.coroutines.flow.update

suspend fun confirmWithdrawal(
    viewModel: WithdrawCashViewModel,
    otp: String
) {
    // A single snapshot is read here; the validation and the first submission use it, while the
    // retry path reads the new challenge id from live state.
    val state = viewModel.mutableState.value

    // Returning while a submission is in progress stops repeated taps from sending a second
    // request.
    if (state.isSubmitting) return

    val setting = state.selectedSetting ?: return
    val currency = state.selectedCurrency ?: return

    val amount = state.amount.trim()
    // Commas are stripped as thousands separators, so "1,250.5" becomes "1250.5", and this
    // normalized string is both parsed and sent to the repository.
    val normalizedAmount = amount.replace(",", "")
    val emailChallengeCode = state.emailCode.trim()
    val totpCode = otp.trim()

    val amountValue = ValueFormat.parseDoubleOrZero(normalizedAmount)
    // An amount such as "0.5" is rejected here, before any two-factor work starts.
    if (amountValue < 1.0) {
        viewModel.reportError("Minimum withdrawal amount is 1.")
        return
    }

    val requirements = TwoFactorPolicy.requirementFor(
        primaryMethods = state.pendingTransactionPrimaryMethods,
        requiredMethods = state.pendingTransactionRequiredMethods,
    )
    // A blank token is treated as no token, so the code-length checks below still apply.
    val challengeToken = state.pendingTransactionTwoFaToken?.takeIf { it.isNotBlank() }

    // Code lengths are enforced only when no reusable token exists; for example, a 5-character
    // email code passes when a non-blank token is already stored.
    if (requirements.emailRequired && challengeToken == null && emailChallengeCode.length != 6) {
        viewModel.reportError("Please enter the 6-character verification code.")
        return
    }
    if (requirements.totpRequired && challengeToken == null && totpCode.length != 6) {
        viewModel.reportError("Please enter the 6-digit code from Google Authenticator.")
        return
    }
    if (requirements.isRequiredWithToken(challengeToken != null) &&
        state.pendingTransactionTwoFaChallengeId.isNullOrBlank()
    ) {
        viewModel.reportError("Verification code has not been requested yet. Please resend email code.")
        return
    }

    // Setting the flag before the suspending calls makes the early return above block re-entry
    // while they run.
    viewModel.mutableState.update { it.copy(isSubmitting = true) }

    var twoFaToken = viewModel.resolveTwoFaToken(
        challengeToken = challengeToken,
        challengeId = state.pendingTransactionTwoFaChallengeId,
        emailChallengeCodeProvided = requirements.emailRequired,
        authenticatorRequired = requirements.totpRequired,
        emailChallengeCode = emailChallengeCode,
        authenticatorCode = totpCode,
    )
    if (twoFaToken == null) {
        // An error is reported only if the flag is still set, so nothing is reported when
        // submission was already ended during the suspension.
        if (viewModel.mutableState.value.isSubmitting) {
            viewModel.mutableState.update { it.copy(isSubmitting = false) }
            if (!requirements.emailRequired && !requirements.totpRequired) {
                viewModel.reportError("Two-factor authentication is required. Please try again.")
            } else {
                viewModel.reportError("Verification failed. Please try again.")
            }
        }
        return
    }
    // Storing the token lets a later attempt pick it up as challengeToken, which skips the
    // code-length checks.
    viewModel.mutableState.update { it.copy(pendingTransactionTwoFaToken = twoFaToken) }

    var submitResult = viewModel.repository.createRecord(
        currencyId = currency.id,
        withdrawalsSettingId = setting.id,
        amount = normalizedAmount,
        emailCode = emailChallengeCode,
        totpCode = totpCode,
        feeOtherCurrency = state.feePaymentOption == FeePaymentOption.UEXC,
        challengeId = state.pendingTransactionTwoFaChallengeId,
        twoFactorToken = twoFaToken
    )

    // An expired or invalid challenge is re-requested once and the submission retried
    if (
        submitResult is UiState.Error &&
        OtpErrorDetector.isChallengeError(submitResult.message, submitResult.throwable)
    ) {
        // The old challenge is cleared before a new one is requested, and the retry then takes the
        // new challenge id from live state rather than the snapshot.
        viewModel.clearTwoFaChallenge()
        when (val retryResult = viewModel.requestTwoFaChallenge(false, true, false)) {
            is UiState.Success -> {
                twoFaToken = viewModel.resolveTwoFaToken(
                    challengeToken = null,
                    challengeId = viewModel.mutableState.value.pendingTransactionTwoFaChallengeId,
                    emailChallengeCodeProvided = requirements.emailRequired,
                    authenticatorRequired = requirements.totpRequired,
                    emailChallengeCode = emailChallengeCode,
                    authenticatorCode = totpCode,
                )
                if (twoFaToken == null) {
                    if (viewModel.mutableState.value.isSubmitting) {
                        viewModel.mutableState.update { it.copy(isSubmitting = false) }
                        viewModel.reportError("Verification failed. Please try again.")
                    }
                    return
                }
                viewModel.mutableState.update { it.copy(pendingTransactionTwoFaToken = twoFaToken) }

                submitResult = viewModel.repository.createRecord(
                    currencyId = currency.id,
                    withdrawalsSettingId = setting.id,
                    amount = normalizedAmount,
                    emailCode = emailChallengeCode,
                    totpCode = totpCode,
                    feeOtherCurrency = state.feePaymentOption == FeePaymentOption.UEXC,
                    challengeId = viewModel.mutableState.value.pendingTransactionTwoFaChallengeId,
                    twoFactorToken = twoFaToken
                )
            }

            is UiState.Error -> {
                // A failed challenge request replaces the submission error, so the final report
                // describes the re-request failure.
                submitResult = UiState.Error(retryResult.message, retryResult.throwable)
            }
            // Here the original challenge error stays as the result and is reported below.
            UiState.Loading -> {
                // No-op for loading
            }
        }
    }

    when (val res = submitResult) {
        is UiState.Success -> {
            viewModel.report("Withdrawal request submitted successfully!", StatusKind.SUCCESS)
            viewModel.mutableState.update {
                it.copy(
                    isSubmitting = false,
                    lastCreateResult = res.data
                )
            }
            // trySend hands the event to the channel without suspending, after the state already
            // holds the created record.
            viewModel.navigationEvents.trySend(NavigationEvent.NavigateToComplete)
        }

        is UiState.Error -> {
            // isTotpCodeInvalid is recomputed from the final error, which may come from the retry.
            viewModel.mutableState.update {
                it.copy(
                    isSubmitting = false,
                    isTotpCodeInvalid = OtpErrorDetector.isTotpRequired(res.message, res.throwable)
                )
            }
            viewModel.reportError(res.message)
        }

        UiState.Loading -> {
            // No-op for loading
        }
    }
}
