/*
 * Lists the currencies held by the exchange view model in a chart overview and opens an exchange
 * for the one picked. Picking a currency navigates to the create route and then writes the
 * currency code into the new entry's saved state. Dismissing and the back action both pop the back
 * stack.
 */
package app.exchange.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.R
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import app.chart.ChartOverview
import com.lordavo.app.navigation.routes.ExchangeRoute
import currency.Currency
import app.exchange.state.ExchangeState

class ExchangeScreen(
    val navigator: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val viewModel = hiltViewModel<ExchangeViewModel>()
        val viewState = viewModel.state.collectAsStateWithLifecycle()
        // Only the Content state carries currencies. Any other state casts to null and leaves an
        // empty list, so the overview still shows, just with no items.
        val contentState = viewState.value as? ExchangeState.Content
        val currencies = contentState?.currencies.orEmpty()
        val title = stringResource(R.string.exchange_title)
        val exchangeHint = stringResource(R.string.exchange_hint)
        val onBack: () -> Unit = { navigator.popBackStack() }
        val onCurrencySelected: (Currency) -> Unit = { currency -> navigator.openExchange(currency) }
        ChartOverview(
            visible = true,
            onDismiss = onBack,
            items = currencies,
            onSelect = onCurrencySelected,
            title = title,
            isDisabled = { false },
            itemCode = { currency -> currency.code },
            itemName = { currency -> currency.name },
            itemIcon = { currency -> currency.logoUrl },
            subtitle = exchangeHint,
            onBack = onBack,
        )
    }
}

/** Opens the exchange with [currency] preselected as "from", through the key the create step reads. */
private fun NavHostController.openExchange(currency: Currency) {
    // Navigating first makes the create route the current entry, so the code lands in its saved
    // state. Setting it before navigating would put it on this screen's entry instead.
    navigate(ExchangeRoute.ExchangeCreate)
    currentBackStackEntry?.savedStateHandle?.set("wallet_context_currency_code", currency.code)
}
