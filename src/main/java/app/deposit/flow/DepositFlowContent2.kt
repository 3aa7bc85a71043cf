package app.deposit.flow

import account.DepositPaymentMethod
import currency.Currency
import app.deposit.review.DepositReviewContent
import app.deposit.review.TextFieldLayout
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
    // Keyed on backStackEntry so the graph lookup is not repeated on recomposition.
    // getBackStackEntry throws if the DepositFlow graph is not on the back stack.
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry<GraphRoute.DepositFlow>()
    }
    // Scoping to the graph entry lets every destination in the deposit flow share one
    // DepositViewModel and its state.
    val model: DepositViewModel = hiltViewModel(parentEntry)
    val state by model.state.collectAsStateWithLifecycle()

    // rememberSaveable keeps the open sheets across configuration changes and process recreation.
    var showCurrencyDialog by rememberSaveable { mutableStateOf(false) }
    var showWireTransferDialog by rememberSaveable { mutableStateOf(false) }
    var showPaymentMethodDialog by rememberSaveable { mutableStateOf(false) }

    // The Unit key starts the collector once for this composition. Each emission pops back to
    // DepositCreate.
    LaunchedEffect(Unit) {
        model.returnToCreate.collect { DepositCreateNavigation(navController) }
    }
    DepositEventsEffect(navController, model)

    // Arguments are positional. The amount callback is adapter index 0, which filters and
    // validates input before storing it.
    DepositReviewContent(
        state,
        { navController.popBackStack() },
        {
            // The load is started before the sheet opens. The sheet shows whatever
            // availablePaymentMethods holds at each recomposition.
            model.loadPaymentMethods()
            showPaymentMethodDialog = true
        },
        { showWireTransferDialog = true },
        { showCurrencyDialog = true },
        ViewModelActionAdapter(
            1,
            model,
            DepositViewModel::class.java,
            "onAmountChanged",
            "onAmountChanged(Ljava/lang/String;)V",
            0,
            0
        ),
        model::reviewOrder,
    )

    if (showCurrencyDialog) {
        val currencies = state.availableCurrencies
        val title = stringResource(2131951987)
        val searchPlaceholder = stringResource(2131953292)
        // Search matches only the currency code, ignoring case. Selection is compared by code, not
        // by instance.
        SearchableDropdown(
            visible = true,
            onDismiss = { showCurrencyDialog = false },
            items = currencies,
            onSelect = { currency: Currency ->
                model.onCurrencySelected(currency)
                showCurrencyDialog = false
            },
            searchPlaceholder = searchPlaceholder,
            title = title,
            searchable = true,
            itemKey = { currency: Currency -> currency.code },
            isSelected = { currency: Currency -> currency.code == state.selectedCurrency?.code },
            matchesQuery = { currency: Currency, query: String ->
                currency.code.contains(query, ignoreCase = true)
            },
            dismissOnSelect = true,
        ) {
            // Shows an empty string when no currency is selected.
            Text(state.selectedCurrency?.code.orEmpty())
        }
    }

    if (showWireTransferDialog) {
        val title = stringResource(2131951989)
        TextFieldLayout(
            title = title,
            onDismiss = { showWireTransferDialog = false },
            items = state.wireTransferTypes,
            selected = state.selectedWireTransferType,
            itemLabel = { type: WireTransferType -> type.name },
            itemDescription = { _: WireTransferType -> null },
            onSelect = { type: WireTransferType ->
                model.onWireTransferTypeSelected(type)
                showWireTransferDialog = false
            },
        )
    }

    if (showPaymentMethodDialog) {
        val title = stringResource(2131951988)
        // The footer shows the maximum fee limit, or an empty string when none is loaded.
        TextFieldLayout(
            title = title,
            onDismiss = { showPaymentMethodDialog = false },
            items = state.availablePaymentMethods,
            selected = state.selectedPaymentMethod,
            itemLabel = { method: DepositPaymentMethod -> method.name },
            itemDescription = { method: DepositPaymentMethod -> method.description },
            onSelect = { method: DepositPaymentMethod ->
                model.onPaymentMethodSelected(method)
                showPaymentMethodDialog = false
            },
            itemKey = { method: DepositPaymentMethod -> method.id },
            leadingContent = { method: DepositPaymentMethod -> Text(method.name) },
            footer = { Text(state.feesLimit?.max.orEmpty()) },
        )
    }
}
