package accountflow

import app.account2.AccountFlowState.AccountState
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel
import verification.CodeVerificationContent
import verification.TwoFactorContent

class ProfitLambda(private val navigator: NavController) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(
        receiver: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Keyed on the entry, so the flow entry lookup is not repeated on every recomposition.
        val accountEntry = remember(entry) {
            findAccountFlowEntry(navigator, entry)
        }
        val model = hiltViewModel<AccountFlowViewModel>(accountEntry)

        val accountFlowState by model.stateFlow.collectAsStateWithLifecycle()
        // Any other state falls back to a default AccountState, so fields below are never read
        // from null.
        val stateData = when (accountFlowState) {
            is AccountState -> (accountFlowState as AccountState)
            else -> (AccountState())
        }

        AccountFlowEventsEffect(navigator, model)

        // A method counts if it is enrolled or available; duplicates do no harm since only
        // contains is checked.
        val enabledMethods = stateData.enrolledMethods.plus(stateData.availableMethods)
        // Both email and TOTP are set up: ask for both codes at once
        if (enabledMethods.contains("email") && enabledMethods.contains("totp")) {
            // Both codes are submitted together through submitBothCodes rather than one at a time.
            TwoFactorContent(
                activeTab = null,
                emailCode = stateData.emailCode,
                totpCode = stateData.totpCode,
                emailSent = stateData.isEmailSent,
                totpSent = stateData.isTotpSent,
                onEmailCodeChange = model::onTransactionTwoFaDisableEmailCodeChanged,
                onTotpCodeChange = model::onTransactionTwoFaDisableTotpCodeChanged,
                resendEmailVerification = model::onTransactionTwoFaDisableEmailResendClicked,
                submitBothCodes = model::submitTransactionTwoFaDisableVerifyCodes,
                switchMethodCallback = AccountDisableMethodCallback(navigator, model),
                resendCountdown = stateData.resendCountdown,
                mEnable = stateData.isEmailVerified,
                isLoading = stateData.isLoading,
                twoFAEnabled = stateData.isEnrolled
            )
        } else {
            // With no account email the prompt ends in "sent to " with an empty destination.
            val destination = stateData.account?.email
            // Every other combination, TOTP-only included, lands here, and code entry, verify and
            // resend are all bound to the email handlers.
            CodeVerificationContent(
                title = "Confirm it's you",
                description = "For your security, please confirm your identity",
                sourceRom = "",
                dest = "Enter the 6-digit verification code sent to ${destination ?: ""}",
                code = stateData.emailCode,
                onCodeChange = model::onTransactionTwoFaDisableEmailCodeChanged,
                onVerifyClick = model::submitTransactionTwoFaDisableEmailCode,
                switchMethodCallback = AccountDisableMethodCallback(navigator, model),
                resendVerification = model::onTransactionTwoFaDisableEmailResendClicked,
                resendCountdown = stateData.resendCountdown,
                isLoading = stateData.isLoading,
                showDestination = true,
                mEnable = stateData.isEnrolled,
                canResend = stateData.isEmailSent
            )
        }
    }
}
