package app.exchange.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.navigation.routes.ExchangeRoute
import com.lordavo.app.navigation.routes.GraphRoute
import app.exchange.state.ExchangeState
import androidx.compose.ui.Modifier
import exchange.ui.StatusContent

/**
 * Builds the body of the order-confirm destination. All exchange steps share one
 * ExchangeViewModel, scoped to the main graph entry.
 */
internal fun exchangeScreenContent(
    backStackEntry: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    // The view model is scoped to the main graph entry so every exchange step shares it
    val parentEntry = remember(entry) { backStackEntry.getBackStackEntry<GraphRoute.Main>() }
    val exchangeViewModel = hiltViewModel<ExchangeViewModel>(parentEntry)

    val exchangeState by exchangeViewModel.uiState.collectAsStateWithLifecycle()
    val completedResult = (exchangeState as? ExchangeState.Content)?.createResult

    LaunchedEffect(completedResult) {
        // Keyed on the created exchange, so navigation reruns only when that result changes. A
        // null result, or a state that is not Content, leaves the screen in place.
        if (completedResult != null) {
            backStackEntry.navigate(ExchangeRoute.ExchangeComplete) {
                popUpTo(ExchangeRoute.ExchangeConfirm) {
                    // The confirm step goes; the create step below it stays for Home and Exchange again.
                    inclusive = true
                    // Popped exchange steps are dropped, not saved for later restore.
                    saveState = false
                }
                // A repeated trigger reuses an existing completion screen instead of stacking a
                // second one.
                launchSingleTop = true
            }
        }
    }

    LaunchedEffect(Unit) {
        // Runs once each time this destination enters composition, not on every recomposition.
        exchangeViewModel.initialize()
    }

    StatusContent(
        Modifier,
        state = exchangeState,
        onConfirm = {
            val content = exchangeState as? ExchangeState.Content
            when {
                // No challenge yet: create the exchange, or start the challenge when 2FA is on.
                content?.pendingTransactionTwoFaChallengeId.isNullOrBlank() -> exchangeViewModel.onContinueClicked(backStackEntry)
                // The authenticator code is typed on its own step, which then submits both codes.
                content != null && "totp" in content.pendingTransactionRequiredMethods ->
                    backStackEntry.navigate(ExchangeRoute.ExchangeTwoFactor)
                else -> exchangeViewModel.onSubmitVerification()
            }
        },
        onDismiss = { backStackEntry.navigateUp() },
        onEditingChanged = exchangeViewModel::onFeeOtherCurrencyChanged,
        onRetry = { exchangeViewModel.onRefreshRate() },
        onCodeChanged = exchangeViewModel::onEmailCodeChanged,
        onVerify = exchangeViewModel::onResendEmailCode
    )
}
