/*
 * Renders one exchange destination and wires its callbacks to a view model scoped to the main
 * graph entry. On first composition it reads a wallet currency code from the current entry's saved
 * state. If the loaded currency list has that code, it becomes the source currency; otherwise the
 * code is parked on the view model. It then starts a balance refresh. User actions go either to
 * view model methods or to navigation calls.
 */
package app.exchange.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.exchange.state.ExchangeState
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.navigation.routes.ExchangeRoute
import com.lordavo.app.navigation.routes.GraphRoute
import exchange.coroutines.refreshSelectedBalances
import exchange.ui.ExchangeScreen
import kotlinx.coroutines.launch

class ExchangeFlowContent(
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The view model is shared across the exchange graph
        val exchangeEntry = remember(backStackEntry) {
            // Throws if no GraphRoute.Main entry is on the back stack. The result is remembered
            // per backStackEntry, so the lookup reruns only when the destination changes.
            navController.getBackStackEntry<GraphRoute.Main>()
        }
        val exchangeViewModel: ExchangeViewModel = hiltViewModel(exchangeEntry)
        val state = exchangeViewModel.state.collectAsStateWithLifecycle()
        // Keyed on Unit, so this runs once each time the screen enters composition, not on every
        // state change.
        LaunchedEffect(Unit) {
            val currentEntry = navController.currentBackStackEntry
            val contextCode = currentEntry
                ?.savedStateHandle
                ?.get<String>("wallet_context_currency_code")
            if (!contextCode.isNullOrBlank()) {
                // Only a Content state carries the currency list. In any other state, content is
                // null and the code goes to the else branch.
                val content = exchangeViewModel.mutableState.value as? ExchangeState.Content
                val match = content?.currencies?.firstOrNull {
                    // Case-insensitive, so a stored "usdt" matches a currency coded "USDT".
                    it.code.equals(contextCode, ignoreCase = true)
                }
                if (match != null) {
                    exchangeViewModel.onFromCurrencySelected(match)
                } else {
                    // No matching currency available yet; keep the code for later
                    exchangeViewModel.preselectedCurrencyCode = contextCode
                }
            }
            // Launched in viewModelScope, so the refresh is not cancelled when this effect leaves
            // composition.
            exchangeViewModel.viewModelScope.launch { exchangeViewModel.refreshSelectedBalances() }
        }
        ExchangeScreen(
            Modifier,
            state = state.value,
            onFromCurrency = exchangeViewModel::onFromCurrencySelected,
            onToCurrency = exchangeViewModel::onToCurrencySelected,
            onFromAmount = exchangeViewModel::onAmountChanged,
            // The "to" amount is shown, not typed: it follows the quote.
            onToAmount = {},
            onSwap = exchangeViewModel::onSwapCurrencies,
            onAmountPercent = exchangeViewModel::setPercentage,
            onInfoClick = { navController.navigate(ExchangeRoute.SelectCurrency) },
            onReview = { navController.navigate(ExchangeRoute.ExchangeConfirm) },
            onSubmit = { navController.navigate(ExchangeRoute.ExchangeConfirm) },
            onBack = { navController.popBackStack() },
        )
    }
}
