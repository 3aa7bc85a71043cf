/*
 * Hosts the transactions destination: it draws the list screen, a full-screen detail for a chosen
 * transaction, three selection sheets for the status, type and currency filters, and a date-range
 * dialog. A view model taken from the TransactionsFlow graph entry supplies the state that the
 * list, detail and sheets read, and filter choices go back through its methods or its mutable
 * state. Five saveable values link the parts: list callbacks set a value, the matching overlay
 * reads it on the next composition, and its dismiss or pick callback clears it.
 */
package app.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.components.SelectionSheet
import app.files.ui.DetailTopBar
import app.files.ui.TransactionsScreen
import app.ui.components.DateRangeContent
import app.ui.theme.AppColors
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.TransactionRoute
import currency.Currency
import kotlinx.coroutines.flow.update
import transactions.TransactionsDateFilter

/**
 * Holds the controller used both to find the flow's back stack entry and to open the receipt
 * route; invoke never reads scope.
 */
class TransactionsContent(
    val navController: NavHostController,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(
        scope: Any?,
        entry: NavBackStackEntry,
    ) {
        // The flow entry is looked up again when entry changes. Otherwise the value stored
        // from an earlier call is reused, so the back stack is not scanned on every call.
        val flowEntry = remember(entry) { navController.getBackStackEntry<GraphRoute.TransactionsFlow>() }
        // Passing flowEntry instead of entry scopes the view model to the flow graph's entry, so
        // it lives as long as that entry rather than only this destination.
        val viewModel: TransactionsViewModel = hiltViewModel(flowEntry)
        val collectedState by viewModel.state.collectAsState()

        // Only the id is saved, not the item, so the detail is found again in the current list on
        // each composition.
        var selectedTransactionId by rememberSaveable { mutableStateOf<Int?>(null) }
        var showTabSheet by rememberSaveable { mutableStateOf(false) }
        var showTypeSheet by rememberSaveable { mutableStateOf(false) }
        var showCurrencySheet by rememberSaveable { mutableStateOf(false) }
        var showPickerDialog by rememberSaveable { mutableStateOf(false) }

        // Each callback here only changes local state; the list's data and actions come through
        // viewModel.
        TransactionsScreen(
            { selectedTransactionId = it.transactionId },
            { showTabSheet = true },
            { showTypeSheet = true },
            { showCurrencySheet = true },
            { showPickerDialog = true },
            viewModel,
        )

        // The selected transaction is looked up in the list by the selected id. If it is not in the
        // list, no detail is shown.
        val selectedTransaction = collectedState.items.firstOrNull { it.transactionId == selectedTransactionId }
        // The full-size surface is drawn after the list, so it covers it. If the list changes and
        // the id is no longer in it, the detail vanishes while the id stays set.
        if (selectedTransaction != null) {
            Surface(modifier = Modifier.fillMaxSize(), color = AppColors.background) {
                DetailTopBar(
                    selectedTransaction,
                    { selectedTransactionId = null },
                    { id -> navController.navigate(TransactionRoute.TransactionReceipt(id)) },
                )
            }
        }

        val allStatus = stringResource(2131953295)
        // "All Status" comes first, then the metadata's status labels.
        val tabOptions = listOf(allStatus) + collectedState.metadata?.statuses?.values.orEmpty()
        val actionLabel = stringResource(2131953292)
        // Picking the first option passes null to setStatusFilter, which clears it; the check mark
        // compares labels after trimming both.
        SelectionSheet(
            showTabSheet,
            { showTabSheet = false },
            tabOptions,
            { label: String -> viewModel.setStatusFilter(label.takeIf { it != allStatus }) },
            actionLabel,
            stringResource(2131953273),
            { it },
            { it.trim() == collectedState.statusLabel.trim() },
            { label, _ -> label },
            true,
        ) { Text("✓", color = AppColors.accent) }

        val allType = stringResource(2131953297)
        // The type options follow the same rule as the tab options, with the type labels.
        val typeOptions = listOf(allType) + collectedState.metadata?.type?.values.orEmpty()
        // Unlike the status sheet, the check mark compares the labels exactly, without trimming.
        SelectionSheet(
            showTypeSheet,
            { showTypeSheet = false },
            typeOptions,
            { label: String -> viewModel.setTypeFilter(label.takeIf { it != allType }) },
            actionLabel,
            stringResource(2131953294),
            { it },
            { it == collectedState.typeLabel },
            { label, _ -> label },
            true,
        ) { Text("✓", color = AppColors.accent) }

        // The currencies of the listed transactions, after an entry that clears the currency.
        val currencies: List<Currency?> = listOf(null) + collectedState.items.map { it.currency }.distinctBy { it.code }
        val allCurrencies = stringResource(2131953284)
        // Example: items in USD, EUR, USD give [null, USD, EUR]. The null entry is shown as
        // allCurrencies, passes null to setSearchQuery, and is marked when the search query is
        // null or empty.
        SelectionSheet(
            showCurrencySheet,
            { showCurrencySheet = false },
            currencies,
            { currency: Currency? -> viewModel.setSearchQuery(currency?.code) },
            actionLabel,
            stringResource(2131953293),
            { it?.code ?: "" },
            { (it?.code ?: "") == collectedState.searchQuery.orEmpty() },
            { currency, _ -> currency?.code ?: allCurrencies },
            true,
        ) { Text("✓", color = AppColors.accent) }

        // The picker dialog is composed only while showPickerDialog is true.
        if (showPickerDialog) {
            Dialog(onDismissRequest = { showPickerDialog = false }) {
                Surface(color = AppColors.surface) {
                    DateRangeContent(
                        rememberDateRangePickerState(),
                        { showPickerDialog = false },
                    ) { from, to ->
                        // It sets the filter to DATE_RANGE and stores both dates in
                        // argument order.
                        viewModel.mutableState.update {
                            // The dates are written into the state before refreshTransactions is
                            // called, so the state already holds them when it runs.
                            it.copy(dateFilter = TransactionsDateFilter.DATE_RANGE, fromDate = from, toDate = to)
                        }
                        viewModel.refreshTransactions()
                        // The flag is cleared after a pick, so the dialog closes without waiting
                        // for a dismiss request.
                        showPickerDialog = false
                    }
                }
            }
        }
    }
}
