/*
 * Renders the deposit review screen from the state of a DepositViewModel shared by the whole
 * deposit flow graph, and shows up to three picker sheets over it. A review callback sets each
 * sheet's saveable visibility flag. The flag is cleared on dismiss, or right after a selection is
 * passed to the model. Selections and amount edits go to the model, which updates the state that
 * the screen and the sheets read back. Each time the model's returnToCreate flow emits, a
 * collector pops back to the create destination.
 */
package app.deposit.flow

import account.DepositPaymentMethod
import currency.Currency
import app.deposit.review.DepositReviewContent
import app.deposit.review.drawDialog
import deposit.state.WireTransferType
import app.ui.components.SearchableDropdown
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import com.lordavo.app.navigation.routes.GraphRoute

/**
 * Deposit flow destination: uses the [DepositViewModel] scoped to the deposit flow graph
 * and shows the currency, wire transfer and payment method sheets.
 */
@Composable
fun DepositFlowContent2(navController: NavController, backStackEntry: NavBackStackEntry) {
    // Keyed on this destination's entry, so the graph entry is looked up again only when that
    // entry changes; getBackStackEntry throws if the deposit flow graph is not on the back stack.
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry<GraphRoute.DepositFlow>()
    }
    // Scoping to the graph entry gives every destination in the flow the same model instance, so
    // entered data survives moving between them.
    val model: DepositViewModel = hiltViewModel(parentEntry)
    val state by model.state.collectAsStateWithLifecycle()

    // Saveable, so an open sheet is shown again after a configuration change.
    var showCurrencyDialog by rememberSaveable { mutableStateOf(false) }
    var showWireTransferDialog by rememberSaveable { mutableStateOf(false) }
    var showPaymentMethodDialog by rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        model.returnToCreate.collect { DepositCreateNavigation(navController) }
    }
    DepositEventsEffect(navController, model)

    DepositReviewContent(
        state,
        { navController.popBackStack() },
        {
            // Payment methods are requested on every open; the sheet reads availablePaymentMethods
            // from state and recomposes when that list changes.
            model.loadPaymentMethods()
            showPaymentMethodDialog = true
        },
        { showWireTransferDialog = true },
        { showCurrencyDialog = true },
        model::onAmountChanged,
        model::reviewOrder,
    )

    // Search matches any part of the currency code and ignores case, so the query "us" keeps
    // "USD". The highlighted row is the one whose code equals the selected currency's code.
    if (showCurrencyDialog) {
        val currencies = state.availableCurrencies
        val title = stringResource(2131951987)
        val searchPlaceholder = stringResource(2131953292)
        SearchableDropdown(
            expanded = true,
            onDismissRequest = { showCurrencyDialog = false },
            items = currencies,
            onItemSelected = { currency: Currency ->
                model.onCurrencySelected(currency)
                showCurrencyDialog = false
            },
            placeholder = searchPlaceholder,
            label = title,
            searchable = true,
            itemKeyProvider = { currency: Currency -> currency.code },
            isSelected = { currency: Currency -> currency.code == state.selectedCurrency?.code },
            matchesQuery = { currency: Currency, query: String ->
                currency.code.contains(query, ignoreCase = true)
            },
        ) { currency: Currency, _ ->
            Text(currency.code)
        }
    }

    // Clicking a null item only closes the sheet; the model hears only about non-null wire
    // transfer types.
    if (showWireTransferDialog) {
        val title = stringResource(2131951989)
        drawDialog(
            title = title,
            onDismiss = { showWireTransferDialog = false },
            items = state.wireTransferTypes,
            selectedItem = state.selectedWireTransferType,
            itemContent = { type: WireTransferType? -> type?.name.orEmpty() },
            trailingContent = { _: WireTransferType? -> "" },
            onItemClick = { type: WireTransferType? ->
                type?.let(model::onWireTransferTypeSelected)
                showWireTransferDialog = false
            },
        )
    }

    // Each row shows the method name, with its alias trailing and its id as the label. The footer
    // shows feesLimit.max, or nothing when there is no fees limit.
    if (showPaymentMethodDialog) {
        val title = stringResource(2131951988)
        drawDialog(
            title = title,
            onDismiss = { showPaymentMethodDialog = false },
            items = state.availablePaymentMethods,
            selectedItem = state.selectedPaymentMethod,
            itemContent = { method: DepositPaymentMethod? -> method?.name.orEmpty() },
            trailingContent = { method: DepositPaymentMethod? -> method?.alias.orEmpty() },
            onItemClick = { method: DepositPaymentMethod? ->
                method?.let(model::onPaymentMethodSelected)
                showPaymentMethodDialog = false
            },
            labelProvider = { method: DepositPaymentMethod? -> method?.id.toString() },
            footerContent = { Text(state.feesLimit?.max.orEmpty()) },
        )
    }
}
