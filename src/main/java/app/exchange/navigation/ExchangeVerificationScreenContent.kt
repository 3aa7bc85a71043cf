package app.exchange.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import app.exchange.state.ExchangeState
import app.verification.TwoFactorScreen

/**
 * Two-factor step, using the shared view model. Without Content state it shows empty codes, a zero
 * cooldown and no errors. The completion effect
 * still navigates once an exchange is created. The BackHandler is disabled, so system back is not
 * intercepted here.
 */
internal fun exchangeVerificationScreenContent(
    backStackEntry: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    // The view model is scoped to the main graph entry so every exchange step shares it
    val parentEntry = remember(entry) { backStackEntry.getBackStackEntry<GraphRoute.Main>() }
    val exchangeViewModel = hiltViewModel<ExchangeViewModel>(parentEntry)

    val exchangeState by exchangeViewModel.uiState.collectAsStateWithLifecycle()
    val content = exchangeState as? ExchangeState.Content
    val completedResult = content?.createResult

    ExchangeCompleteFallbackEffect(
        completedResult = completedResult,
        backStackEntry = backStackEntry
    )

    BackHandler(enabled = false, onBack = { backStackEntry.navigateUp() })

    TwoFactorScreen(
        Modifier,
        emailCode = content?.pendingEmailVerificationCode.orEmpty(),
        twoFactorCode = content?.pendingTotpCode.orEmpty(),
        isSubmitting = content?.isSubmitting == true,
        isResending = content?.isSendingEmailCode == true,
        onCodeChange = exchangeViewModel::onEmailCodeChanged,
        onTwoFactorCodeChange = exchangeViewModel::onTotpCodeChanged,
        onSendCode = exchangeViewModel::onResendEmailCode,
        onVerify = exchangeViewModel::onSubmitVerification,
        onBack = { backStackEntry.navigateUp() },
        resendSeconds = content?.emailResendSecondsRemaining ?: 0,
        isCodeSent = content?.hasSentEmailCode == true,
        // The view model keeps one flag for a rejected verification.
        isTwoFactorCodeError = content?.isPendingTotpCodeInvalid == true,
        isEmailCodeError = content?.isPendingTotpCodeInvalid == true
    )
}
