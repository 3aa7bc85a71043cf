/*
 * Shows the amount step of the withdraw-cash flow, using the view model shared by the whole flow
 * graph. A navigation effect starts once, and an entry effect restarts whenever the controller's
 * current back stack entry changes. User actions go straight to the view model, except the two
 * that open local sheets: a details sheet with withdrawal settings and a full-screen currency
 * list. Each sheet is shown while its saved flag is true.
 */
package app.feature.withdrawcash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.ui.Modifier
import app.ui.components.SearchableDropdown
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.WithdrawCashRoute
import app.state.WithdrawalSettingItem
import currency.Currency
import detailssheet.WithdrawDetailsSheet
import withdrawui.WithdrawCashAmountScreen

internal class WithdrawCashScreenContent(val backStackEntry: NavHostController) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The view model is scoped to the withdraw-cash flow graph so every step shares it.
        val parentEntry = remember(entry) {
            backStackEntry.getBackStackEntry<GraphRoute.WithdrawCashFlow>()
        }
        val viewModel = hiltViewModel<WithdrawCashViewModel>(parentEntry)
        val collectAsState = viewModel.state.collectAsStateWithLifecycle()
        // Starts as null until the flow emits, and its value keys the entry effect below, so
        // coming back to this screen from another destination restarts that effect.
        val value = backStackEntry.currentBackStackEntryFlow.collectAsState(null)
        // Saveable, so an open sheet stays open across configuration changes and while another
        // destination sits on top.
        val showDetailsSheet = rememberSaveable { mutableStateOf(false) }
        val showSelectionSheet = rememberSaveable { mutableStateOf(false) }

        // Keyed on Unit, so the navigation effect starts once each time the screen enters
        // composition.
        LaunchedEffect(
            Unit,
            remember(backStackEntry, viewModel) { WithdrawCashNavigationEffect(backStackEntry, viewModel) },
        )
        LaunchedEffect(
            value.value,
            remember(value, parentEntry, viewModel) { WithdrawCashEntryEffect(parentEntry, viewModel, value) },
        )
        WithdrawCashEventsEffect(backStackEntry, viewModel)

        val state = collectAsState.value
        val onBackTapped = remember(backStackEntry) { { backStackEntry.popBackStack(); Unit } }
        // The two sheet callbacks only set the flags, and the blocks below draw the sheets from
        // them.
        WithdrawCashAmountScreen(
            null,
            state,
            onBackTapped,
            remember(showDetailsSheet) { { showDetailsSheet.value = true } },
            remember(showSelectionSheet) { { showSelectionSheet.value = true } },
            viewModel::onAmountChanged,
            viewModel::onMaxAmount,
            viewModel::onReview,
            viewModel::onFeePaymentOptionChanged,
            remember { {} },
        )

        if (showDetailsSheet.value) {
            // Going to the settings route clears the flag first, because the flag is saved and the
            // sheet would otherwise reappear on coming back.
            WithdrawDetailsSheet(
                collectAsState.value,
                remember(showDetailsSheet) { { showDetailsSheet.value = false } },
                remember(viewModel, showDetailsSheet) { { setting: WithdrawalSettingItem -> viewModel.onSettingSelected(setting); showDetailsSheet.value = false } },
                remember(showDetailsSheet, backStackEntry) { { showDetailsSheet.value = false; backStackEntry.navigate(WithdrawCashRoute.WithdrawalSettings) } },
                null,
            )
        }

        if (showSelectionSheet.value) {
            // Items are keyed and marked as selected by their code alone, so two currencies
            // sharing a code count as one item. The selection check reads the state at call time,
            // so it stays current without being remembered again.
            val options = collectAsState.value.availableCurrencies
            val sheetSubtitle = stringResource(2131953495)
            val sheetTitle = stringResource(2131953292)
            // Kept expanded for as long as the flag is set, and dismissing it or picking a
            // currency clears the flag, which removes the list.
            SearchableDropdown(
                modifier = Modifier,
                expanded = true,
                onDismissRequest = remember(showSelectionSheet) { { showSelectionSheet.value = false } },
                items = options,
                onItemSelected = remember(viewModel, showSelectionSheet) { { currency: Currency -> viewModel.onCurrencySelected(currency); showSelectionSheet.value = false } },
                placeholder = sheetTitle,
                label = sheetSubtitle,
                fullScreen = true,
                searchable = false,
                dismissOnClickOutside = false,
                itemKeyProvider = remember { { currency: Currency -> currency.code } },
                isSelected = remember(collectAsState) { { currency: Currency -> currency.code == collectAsState.value.selectedCurrency?.code } },
                matchesQuery = remember { { currency: Currency, query: String -> currency.code.contains(query, ignoreCase = true) || currency.name.contains(query, ignoreCase = true) } },
                showDividers = true,
                matchAnchorWidth = false,
                itemContent = WithdrawMethodComposables.methodListContent,
            )
        }
    }
}
