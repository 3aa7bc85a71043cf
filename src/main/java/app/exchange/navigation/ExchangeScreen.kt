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
import components.AppListGeneric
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
        // Any state other than Content leaves the list empty, so the same list screen is shown
        // either way.
        val contentState = viewState.value as? ExchangeState.Content
        val currencies = contentState?.currencies.orEmpty()
        val title = stringResource(R.string.exchange_title)
        val exchangeHint = stringResource(R.string.exchange_hint)
        val onBack: () -> Unit = { navigator.popBackStack() }
        // The chosen currency is passed straight to openExchange on the navigator.
        val onCurrencySelected: (Currency) -> Unit = { currency -> navigator.openExchange(currency) }
        AppListGeneric(
            title = title,
            showImage = true,
            onBack = onBack,
            itemList = currencies,
            onClick = onCurrencySelected,
            titleText = { currency -> currency.code },
            header = exchangeHint,
            singleClick = true,
            searchField = null,
            searchPredicate = { currency, query -> currency.code.contains(query, ignoreCase = true) },
            filterPredicate = null,
            border = true,
            leadingContent = ExchangeListSlots.leadingContent,
            actions = null,
            trailingContent = ExchangeListSlots.trailingContent
        )
    }
}
