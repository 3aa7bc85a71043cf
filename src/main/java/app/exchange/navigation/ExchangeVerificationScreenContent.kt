package app.exchange.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import app.exchange.state.ExchangeState
import app.verification.TwoFactorScreen

/**
 * Two-factor step, using the shared view model. Without Content state it shows empty email and
 * phone, a zero cooldown and no errors, and the edit action receives null. The completion effect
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
    val completedResult = content?.createdExchange

    ExchangeCompleteFallbackEffect(
        completedResult = completedResult,
        backStackEntry = backStackEntry
    )

    BackHandler(enabled = false, onBack = { backStackEntry.navigateUp() })

    TwoFactorScreen(
        null,
        email = content?.userEmail.orEmpty(),
        phone = content?.verificationPhone.orEmpty(),
        isSending = false,
        isResending = content?.isResendingEmail == true,
        onCodeChanged = exchangeViewModel::onEmailCodeChanged,
        onTotpChanged = exchangeViewModel::onTotpCodeChanged,
        onResendEmailCode = exchangeViewModel::onEmailResendClicked,
        onEditVerification = { exchangeViewModel.onEditVerificationClicked(content) },
        onClose = { backStackEntry.navigateUp() },
        cooldownSeconds = content?.emailResendCooldownSeconds ?: 0,
        emailCooldownVisible = content?.isEmailResendCooldownActive == true,
        showTotpCodeError = content?.totpCodeError == true,
        showEmailCodeError = content?.emailCodeError == true
    )
}
