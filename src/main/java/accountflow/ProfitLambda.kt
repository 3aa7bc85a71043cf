/*
 * Shows the account flow's verification step for pending transactions and picks the layout from
 * the factors the challenge requires. When both email and TOTP are required, a combined screen
 * collects both codes; otherwise a single screen collects the email verification code. Both
 * layouts write codes into the shared AccountFlowViewModel, submit through
 * submitPendingTransactionsTwoFa and leave through AccountDisableMethodCallback.
 */
package accountflow

import app.account2.AccountFlowState.AccountState
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.account.callbacks.AccountDisableMethodCallback
import app.account.callbacks.AccountFlowEventsEffect
import app.account.callbacks.findAccountFlowEntry
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import app.verification.CodeVerificationContent
import app.verification.TwoFactorScreen as TwoFactorContent

class ProfitLambda(private val navigator: NavHostController) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        receiver: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Keyed on entry. The view model is scoped to the account-flow entry found here, so this
        // step shares state with the other screens that use that entry.
        val accountEntry = remember(entry) {
            findAccountFlowEntry(navigator, entry)
        }
        val model = hiltViewModel<AccountFlowViewModel>(accountEntry)

        val accountFlowState by model.stateFlow.collectAsStateWithLifecycle()
        // A state that is not AccountState falls back to a default AccountState, so the branch
        // below always has lists and flags to read.
        val stateData = when (accountFlowState) {
            is AccountState -> (accountFlowState as AccountState)
            else -> (AccountState())
        }

        // Called before the branch so it stays in composition whichever layout is shown. Only both
        // factors together pick the combined screen: [email, totp] shows it, while [totp] alone or
        // [email] alone falls through to the single email-code screen.
        AccountFlowEventsEffect(navigator, model)

        // The methods the challenge requires; only contains is checked.
        val enabledMethods = stateData.requiredFactors
        // Both email and TOTP are set up: ask for both codes at once
        if (enabledMethods.contains("email") && enabledMethods.contains("totp")) {
            // Both codes are submitted together rather than one at a time.
            TwoFactorContent(
                emailCode = stateData.verificationCode,
                twoFactorCode = stateData.otpCode,
                isEmailCodeError = stateData.emailCodeRequired,
                isTwoFactorCodeError = stateData.totpRequired,
                onCodeChange = model::setVerificationCode,
                onTwoFactorCodeChange = model::setOtpCode,
                onSendCode = model::resendCodeIfAvailable,
                onVerify = { model.submitPendingTransactionsTwoFa(stateData.otpCode) },
                onBack = { AccountDisableMethodCallback(navigator, model).invoke() },
                resendSeconds = stateData.resendCooldownSeconds,
                isCodeSent = stateData.isCodeSent,
                isResending = stateData.isResendingCode,
                isSubmitting = stateData.isBusy
            )
        } else {
            // With no account or no email, the header ends with an empty string after "sent to".
            val destination = stateData.account?.email
            // Submit passes null instead of an OTP code because only the email code is collected
            // here. Resend is offered with its cooldown seconds, and the error flag follows
            // emailCodeRequired.
            CodeVerificationContent(
                title = "Confirm it's you",
                subtitle = "For your security, please confirm your identity",
                header = "Enter the 6-digit verification code sent to ${destination ?: ""}",
                code = stateData.verificationCode,
                onCodeChange = model::setVerificationCode,
                onSubmit = { model.submitPendingTransactionsTwoFa(null) },
                onBack = { AccountDisableMethodCallback(navigator, model).invoke() },
                onResend = model::resendCodeIfAvailable,
                resendSeconds = stateData.resendCooldownSeconds,
                isResending = stateData.isResendingCode,
                isInputEnabled = !stateData.isBusy,
                isSubmitting = stateData.isBusy,
                isError = stateData.emailCodeRequired
            )
        }
    }
}
