/*
 * Runs a withdrawal confirmed by passkey. It validates the current Content state, fetches passkey
 * request options and has the platform authenticator sign them. It then exchanges the challenge id
 * and credential for a two-factor token and creates the withdrawal with that token. Every exit
 * after setCreating(true) clears the busy flag and reports the error through report. On
 * success it stores the created withdrawal and sends NavigateToComplete.
 */
package app.selriro.coroutines

import android.content.Context
import app.core.util.ContextUtils
import app.core.util.UiState
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import app.ui.components.StatusKind
import app.withdrawal.ui.WithdrawEffect
import app.withdrawal.ui.WithdrawState

/** Authenticates a passkey then verifies the server challenge and submits the order. */
class CreateWithdrawalWithPasskeyLambda(
    private val viewModel: SelriRoViewModel,
    private val context: Context,
) {
    suspend operator fun invoke() {
        // Any state other than Content ends the call silently.
        val content = viewModel.state.value as? WithdrawState.Content ?: return
        // Blocks a second submission while one is running; the flag is raised by setCreating(true)
        // below.
        if (content.isCreatingWithdrawal) return
        // The authenticator needs an Activity, so a Context without one stops the call before any
        // network request.
        val activity = ContextUtils.findActivity(context)
        if (activity == null) {
            viewModel.report(
                message = "Passkey requires an active screen. Please try again.",
                kind = StatusKind.ERROR,
            )
            return
        }

        // createWithdrawal sends the selected network's id, and null here means no network
        // is chosen.
        val networkId = content.getSelectedNetworkId()
        if (networkId == null) {
            viewModel.report(message = "Please select a network before continuing.", kind = StatusKind.ERROR)
            return
        }
        // These checks run before the busy flag is raised, so their early returns leave it
        // untouched.
        if (content.checkLimit == null) {
            viewModel.report(message = "Please review order details before confirming.", kind = StatusKind.ERROR)
            return
        }

        setCreating(true)

        val primaryMethod = content.pendingTransactionPrimaryMethods.contains("passkey")
        // Blank ids become null, so both "" and "  " count as no challenge.
        val challengeId = content.pendingTransactionTwoFaChallengeId?.takeIf { it.isNotBlank() }
        if (primaryMethod && challengeId == null) {
            setCreating(false)
            viewModel.report(
                message = "Verification code has not been requested yet. Please resend email code.",
                kind = StatusKind.ERROR,
            )
            return
        }

        // Only Success continues, and its data is handed to the authenticator as a string.
        val options = viewModel.twoFactorRepository.fetchPasskeyOptions()
        val requestJson =
            when (options) {
                is UiState.Success -> options.data
                is UiState.Error -> {
                    setCreating(false)
                    viewModel.report(options.message, StatusKind.ERROR)
                    return
                }

                // The call has already returned, so Loading is handled as a failure.
                UiState.Loading -> {
                    setCreating(false)
                    viewModel.report("Unable to load passkey options.", StatusKind.ERROR)
                    return
                }
            }

        // A failure or cancellation is reported with the exception message, or with the fallback
        // text when that message is null.
        val authenticateResult =
            viewModel.passkeyAuthenticator.getPasskeyAssertion(activity, requestJson.toString())

        if (authenticateResult.isFailure) {
            setCreating(false)
            viewModel.report(
                message = authenticateResult.exceptionOrNull()?.message ?: "Passkey verification was cancelled.",
                kind = StatusKind.ERROR,
            )
            return
        }

        // getOrThrow cannot throw here because the failure case returned above.
        val credential = authenticateResult.getOrThrow()
        // This is reached only when passkey is not a primary method, since that case returned
        // earlier; the credential is then discarded.
        if (challengeId == null) {
            setCreating(false)
            viewModel.report(
                message = "Passkey verification is not available for this challenge.",
                kind = StatusKind.ERROR,
            )
            return
        }

        // Any exception from verifyPasskey is caught and its message shown, with a fallback text.
        val twoFactorToken =
            runCatching {
                viewModel.twoFactorRepository.verifyPasskey(challengeId, credential)
            }.getOrElse { error ->
                setCreating(false)
                viewModel.report(
                    message = error.message ?: "Passkey verification failed.",
                    kind = StatusKind.ERROR,
                )
                return
            }

        // The amount is trimmed and a decimal comma is normalised, so " 1,5 " is sent as "1.5".
        // The destination tag is sent only when the network requires one and it is non-empty. A
        // fee currency id of -2 sets payFeesWithPlatformToken.
        val withdrawalResult =
            viewModel.withdrawalRepository.submitForm(
                currencyId = networkId,
                amount = content.amountInput.replace(",", ".").trim(),
                recipient = content.recipientInput.trim(),
                destinationTag = content.destinationTagInput.trim().takeIf { content.hasNetworkRequirement() && it.isNotEmpty() },
                feeOtherCurrency = content.selectedFeeCurrencyId == -2,
                twoFaTag = challengeId,
                tag = null,
                memo = null,
                emailToken = twoFactorToken,
            )
        // Clears the busy flag for every result. It drops the pending challenge id only if it
        // still equals the one just used, so a challenge requested in the meantime is kept.
        viewModel.dispatch {
            if (pendingTransactionTwoFaChallengeId == challengeId) {
                copy(isCreatingWithdrawal = false, pendingTransactionTwoFaChallengeId = null)
            } else {
                copy(isCreatingWithdrawal = false)
            }
        }
        // Loading and any other state end without a message.
        when (withdrawalResult) {
            is UiState.Success -> {
                viewModel.report("Transfer completed successfully", StatusKind.SUCCESS)
                viewModel.dispatch { copy(lastCreateResultAmount = withdrawalResult.data.amount) }
                // trySend does not suspend; if the channel cannot take the effect right away, it
                // is not delivered.
                viewModel.effects.trySend(WithdrawEffect.NavigateToComplete)
            }

            is UiState.Error -> viewModel.report(withdrawalResult.message, StatusKind.ERROR)
            else -> Unit
        }
    }

    /** Sets the withdrawal-creation flag in the current [WithdrawState.Content], if any. */
    private fun setCreating(creating: Boolean) {
        // Replaces state.value directly; if the state has left Content, the flag change is
        // skipped.
        val current = viewModel.state.value as? WithdrawState.Content ?: return
        viewModel.state.value = current.copy(isCreatingWithdrawal = creating)
    }
}
