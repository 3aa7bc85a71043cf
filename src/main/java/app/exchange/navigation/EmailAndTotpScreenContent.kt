package app.exchange.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.R
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.navigation.routes.ExchangeRoute
import com.lordavo.app.navigation.routes.GraphRoute
import emailverification.EmailAndTotpScreen
import app.exchange.state.ExchangeState
import verification.TwoFactorPolicy
import verification.resolveTwoFactor

/**
 * Email and TOTP entry step. The policy is null whenever the state is not Content.
 */
internal fun emailAndTotpScreenContent(
    backStackEntry: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    // The view model is scoped to the main graph entry so every exchange step shares it
    val parentEntry = remember(entry) { backStackEntry.getBackStackEntry<GraphRoute.Main>() }
    val exchangeViewModel = hiltViewModel<ExchangeViewModel>(parentEntry)

    val exchangeState by exchangeViewModel.uiState.collectAsStateWithLifecycle()
    val content = exchangeState as? ExchangeState.Content
    val completedResult = content?.createdExchange
    val twoFactorPolicy = content?.let {
        // Both flags are resolved again on every recomposition, so the label and the verify action
        // follow the latest state.
        resolveTwoFactor(
            requiresTwoFactor = it.requiresTwoFactor,
            mandatory2Fa = it.mandatory2Fa
        ).policy
    }

    ExchangeCompleteEffect(
        completedResult = completedResult,
        backStackEntry = backStackEntry
    )

    EmailAndTotpScreen(
        onBackClick = { backStackEntry.navigateUp() },
        onCodeChanged = { exchangeViewModel.onEmailCodeChanged(it) },
        onVerifyClick = {
            if (twoFactorPolicy != null) {
                // Verify moves on only when a policy is known. Without Content state the click
                // does nothing.
                backStackEntry.navigate(ExchangeRoute.ExchangeVerification)
            }
        },
        showCodeError = content?.emailCodeError == true ||
            content?.totpCodeError == true,
        hasPendingVerification = twoFactorPolicy != null,
        label = when (twoFactorPolicy) {
            // Only this policy asks for both codes at once.
            TwoFactorPolicy.EmailAndTotp -> stringResource(R.string.enter_both_code)
            // TOTP-only and a missing policy share the single-code label.
            TwoFactorPolicy.TotpOnly,
            null -> stringResource(R.string.enter_verification_code)
        }
    )
}
