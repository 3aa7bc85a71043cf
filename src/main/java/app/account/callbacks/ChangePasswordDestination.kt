/*
 * Builds the change-password destination content. It scopes an AccountChangePasswordViewModel to
 * the ChangePassword back stack entry and runs its event effect. It then renders the two-factor
 * screen from the collected state, passing user input back to the view model.
 */
package app.account.callbacks

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel
import com.lordavo.app.navigation.routes.AccountRoute
import app.verification.TwoFactorScreen

internal fun changePasswordDestination(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    val backStackEntry = remember(entry) {
        // Throws if ChangePassword is not on the back stack. The lookup repeats only when entry
        // changes.
        navController.getBackStackEntry<AccountRoute.ChangePassword>()
    }
    val model: AccountChangePasswordViewModel = hiltViewModel(backStackEntry)
    val state by model.uiState.collectAsStateWithLifecycle()
    ChangePasswordEventsEffect(navController, model)
    TwoFactorScreen(
        emailCode = state.emailCode,
        twoFactorCode = state.totpCode,
        isResending = state.isSendingEmailCode,
        isSubmitting = state.isVerifying,
        onCodeChange = model::onEmailCodeChanged,
        onTwoFactorCodeChange = model::onTotpCodeChanged,
        onSendCode = model::onSendEmailCodeClicked,
        onVerify = model::submitVerification,
        onBack = {
            model.onBackClicked()
            navController.popBackStack()
        },
        resendSeconds = state.emailResendSecondsRemaining,
        isCodeSent = state.hasSentEmailCode,
        isEmailCodeError = state.isEmailCodeInvalid,
        isTwoFactorCodeError = state.isTotpCodeInvalid,
    )
}
