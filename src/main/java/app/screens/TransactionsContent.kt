package app.screens

import app.buycrypto.screen.ResultMapper
import app.compose.remember.RememberSupport
import app.compose.support.ComposeSupport
import app.files.ui.TransactionDetailScreenKt
import app.files.ui.TransactionsScreenKt
import app.formatting.StringFormatter
import app.navigation.actions.CloseSheetAction
import app.navigation.actions.ComposeGroupSupport
import app.navigation.actions.RouteActionCallback
import app.navigation.actions.RouteSupplier
import app.navigation.actions.StateSetter
import app.chart.StateUpdater
import app.navigation.support.NavigationSupport
import app.transactions.state.FilterOption
import app.transactions.state.TabOptionComparator
import app.transactions.state.TransactionsUiState
import app.transactions.state.TypeOptionComparator
import app.buycrypto.screen.ActionLambda
import app.ui.actions.SelectionActionLambda
import app.ui.actions.StateFactory
import app.buycrypto.screen.StateUpdateAction
import app.ui.actions.ViewModelActionLambda
import app.selriro.nav.ViewModelClickAction
import app.ui.components.CardIconClick
import app.ui.components.DefaultValueFactory
import app.ui.components.DispatchFunction1
import app.ui.components.DropdownFieldsKt
import app.ui.components.LocaleTextKt
import app.ui.components.PendingStatusLambda
import app.ui.components.StateValueSetter
import app.ui.components.ToggleStateAction
import app.deposit.flow.StateReducer
import app.deposit.flow.StateResetter
import app.alrarex.actions.AlraRexActionHandler
import app.navigation.actions.StateValueAction
import app.ui.values.ValueAction
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel
import com.lordavo.app.navigation.routes.GraphRoute

/**
 * Each call renders the transactions screen, the transaction detail for the current selection,
 * three filter sheets and a picker dialog. The view model comes from the TransactionsFlow back
 * stack entry, not from the entry passed in, and navController is held for route lookups and the
 * detail action.
 */
@Suppress("UNCHECKED_CAST")
class TransactionsContent(
    val navController: T3.S_2,
) : (U.o_2, T3.j, t0.k_2, Int) -> Unit {

    override fun invoke(
        scope: U.o_2,
        entry: T3.j,
        composer: t0.k_2,
        changed: Int,
    ) {
        // The flow entry is looked up again when entryChanged is true. Otherwise the value stored
        // from an earlier call is reused, so the back stack is not scanned on every call.
        val entryChanged = ComposeGroupSupport.startGroupAndCheck(changed, composer, -2012962160, entry)
        var flowEntry = composer.v()
        val empty = t0.k_2.a_2.a
        if (entryChanged || flowEntry == empty) {
            // Most recent back stack entry of the transactions flow graph.
            val routeId = V3.n_2.b(GraphRoute.TransactionsFlow.serializer())
            // The graph is checked before the back stack so the two failures give different
            // messages: route not in the graph here, route in the graph but not on the back stack
            // below. Both throw IllegalArgumentException.
            if (T3.m_2.e(navController.k(), routeId, true, null) == null) {
                val message = NavigationSupport.routeMessage(
                    GraphRoute.TransactionsFlow::class.java,
                    StringBuilder("Destination with route "),
                    " cannot be found in navigation graph ",
                    navController
                )
                throw IllegalArgumentException(message.toString())
            }
            val backStack = navController.i.a.value as List<*>
            // The iterator starts at backStack.size and walks backwards, so if the route appears
            // more than once, the entry nearest the end wins. An empty back stack leaves match
            // null.
            val iterator = backStack.listIterator(backStack.size)
            var match: T3.j? = null
            while (iterator.hasPrevious()) {
                val candidate = iterator.previous() as T3.j
                // Candidates are compared with the same routeId that was checked against the graph
                // above.
                if (candidate.b.f == routeId) {
                    match = candidate
                    break
                }
            }
            flowEntry = match
            // Reaching null here means the route exists in the graph but no entry for it is on the
            // back stack.
            if (flowEntry == null) {
                val message = StringFormatter.formatRoute(
                    GraphRoute.TransactionsFlow::class.java,
                    StringBuilder("No destination with route "),
                    " is on the NavController's back stack. The current destination is ",
                    navController
                )
                throw IllegalArgumentException(message.toString())
            }
            // Only a non-null entry is ever stored, because both failure paths throw before this
            // line.
            composer.o(flowEntry)
        }
        // Using the flow entry instead of entry gives every call with the same flow entry the same
        // TransactionsViewModel.
        val parentEntry = flowEntry as T3.j?
        val factory = StringFormatter.createViewModelFactory(composer, 1890788296, parentEntry, composer, 1729797275)
        // When parentEntry is null, K2.a_2.a_3.b is used as the extras.
        val extras = if (parentEntry != null) parentEntry.defaultViewModelCreationExtras else K2.a_2.a_3.b
        val viewModel = L2.b_2.b(
            TransactionsViewModel::class.java,
            parentEntry,
            null,
            factory,
            extras,
            composer
        ) as TransactionsViewModel
        composer.H()
        composer.H()
        // The code below reads collectedState.value at each use rather than keeping one copy.
        val collectedState = J2.b_2.a(viewModel.uiState, composer)

        composer.J(-2012952005)
        var selectedIdFactory = composer.v()
        // Each factory is built only when its slot holds the empty marker, so the same factory
        // instance is passed to C0.d_2.b on every later call. The four flag factories below follow
        // the same rule.
        if (selectedIdFactory == empty) {
            selectedIdFactory = DefaultValueFactory(2)
            composer.o(selectedIdFactory)
        }
        composer.D()
        val selectedTransactionId = C0.d_2.b(
            arrayOf<Any?>(),
            null,
            selectedIdFactory as () -> Any?,
            composer,
            3072,
            6
        ) as t0.h0_2

        composer.J(-2012949477)
        var tabSheetFactory = composer.v()
        if (tabSheetFactory == empty) {
            tabSheetFactory = PendingStatusLambda(2)
            composer.o(tabSheetFactory)
        }
        composer.D()
        // The .value of showTabSheet, showTypeSheet, showCurrencySheet and showPickerDialog is
        // cast to Boolean further down, so each factory must produce a Boolean.
        val showTabSheet = C0.d_2.b(
            arrayOf<Any?>(),
            null,
            tabSheetFactory as () -> Any?,
            composer,
            3072,
            6
        ) as t0.k0_2

        composer.J(-2012947013)
        var typeSheetFactory = composer.v()
        if (typeSheetFactory == empty) {
            typeSheetFactory = StateFactory(5)
            composer.o(typeSheetFactory)
        }
        composer.D()
        val showTypeSheet = C0.d_2.b(
            arrayOf<Any?>(),
            null,
            typeSheetFactory as () -> Any?,
            composer,
            3072,
            6
        ) as t0.k0_2

        composer.J(-2012944421)
        var currencySheetFactory = composer.v()
        if (currencySheetFactory == empty) {
            currencySheetFactory = PendingStatusLambda(3)
            composer.o(currencySheetFactory)
        }
        composer.D()
        val showCurrencySheet = C0.d_2.b(
            arrayOf<Any?>(),
            null,
            currencySheetFactory as () -> Any?,
            composer,
            3072,
            6
        ) as t0.k0_2

        composer.J(-2012941989)
        var pickerDialogFactory = composer.v()
        if (pickerDialogFactory == empty) {
            pickerDialogFactory = RouteSupplier(2)
            composer.o(pickerDialogFactory)
        }
        composer.D()
        val showPickerDialog = C0.d_2.b(
            arrayOf<Any?>(),
            null,
            pickerDialogFactory as () -> Any?,
            composer,
            3072,
            6
        ) as t0.k0_2

        composer.J(-2012938779)
        // The click lambda captures both viewModel and selectedTransactionId. It is rebuilt when
        // either changes, so it never keeps a replaced instance.
        val transactionClickChanged = composer.x(viewModel) or composer.I(selectedTransactionId)
        var onTransactionClick = composer.v()
        if (transactionClickChanged || onTransactionClick == empty) {
            onTransactionClick = StateReducer(1, viewModel, selectedTransactionId)
            composer.o(onTransactionClick)
        }
        // Each filter-button lambda captures only its own flag and is rebuilt only when that flag
        // object changes.
        val tabSheetChanged = ComposeSupport.startGroupChanged(composer, -2012932415, showTabSheet)
        var onTabFilterClick = composer.v()
        if (tabSheetChanged || onTabFilterClick == empty) {
            onTabFilterClick = ToggleStateAction(showTabSheet, 2)
            composer.o(onTabFilterClick)
        }
        val typeSheetChanged = ComposeSupport.startGroupChanged(composer, -2012929217, showTypeSheet)
        var onTypeFilterClick = composer.v()
        if (typeSheetChanged || onTypeFilterClick == empty) {
            onTypeFilterClick = StateSetter(showTypeSheet, 4)
            composer.o(onTypeFilterClick)
        }
        val currencySheetChanged = ComposeSupport.startGroupChanged(composer, -2012925949, showCurrencySheet)
        var onCurrencyFilterClick = composer.v()
        if (currencySheetChanged || onCurrencyFilterClick == empty) {
            onCurrencyFilterClick = StateResetter(showCurrencySheet, 2)
            composer.o(onCurrencyFilterClick)
        }
        val pickerDialogChanged = ComposeSupport.startGroupChanged(composer, -2012922722, showPickerDialog)
        var onPickerClick = composer.v()
        if (pickerDialogChanged || onPickerClick == empty) {
            onPickerClick = ShowDialogAction(showPickerDialog, 0)
            composer.o(onPickerClick)
        }
        composer.D()
        TransactionsScreenKt.TransactionsScreen(
            onTransactionClick as (Any?) -> Unit,
            onTabFilterClick as () -> Unit,
            onTypeFilterClick as () -> Unit,
            onCurrencyFilterClick as () -> Unit,
            onPickerClick as () -> Unit,
            viewModel,
            composer,
            0
        )

        // The selected transaction must match the selected id; otherwise it is looked up in the list.
        var selectedTransaction = (collectedState.value as TransactionsUiState).selectedTransaction
        // Example: the state holds a transaction with id A while the selected id is B. The state's
        // transaction is dropped and the list is searched for B. If B is not in the list, no
        // detail is shown.
        if (selectedTransaction != null && selectedTransaction.id != selectedTransactionId.p()) {
            selectedTransaction = null
        }
        if (selectedTransaction == null) {
            selectedTransaction = (collectedState.value as TransactionsUiState).transactions
                .firstOrNull { it.id == selectedTransactionId.p() }
        }
        composer.J(-2012911538)
        // The detail is shown only when a transaction was resolved, whether from the state or from
        // the list.
        if (selectedTransaction != null) {
            composer.J(-2012906032)
            // The dismiss lambda captures the selected id and the view model. The action lambda
            // depends only on navController.
            val detailDismissChanged = composer.I(selectedTransactionId) or composer.x(viewModel)
            var onDetailDismiss = composer.v()
            if (detailDismissChanged || onDetailDismiss == empty) {
                onDetailDismiss = ViewModelClickAction(1, viewModel, selectedTransactionId)
                composer.o(onDetailDismiss)
            }
            val navControllerChanged = NavigationSupport.startGroupChangedInstance(composer, -2012900278, navController)
            var onDetailAction = composer.v()
            if (navControllerChanged || onDetailAction == empty) {
                onDetailAction = OffsetHandler(navController, 0)
                composer.o(onDetailAction)
            }
            composer.D()
            TransactionDetailScreenKt.TransactionDetail(
                selectedTransaction,
                onDetailDismiss as () -> Unit,
                onDetailAction as (Any?) -> Unit,
                composer,
                24582
            )
        }
        composer.D()

        val tabFilterSource = (collectedState.value as TransactionsUiState).filterOptions
        composer.J(-2012892087)
        // The tab options are rebuilt only when the filterOptions object changes. Unchanged labels
        // are not mapped and sorted again on each call.
        val tabFilterChanged = composer.I(tabFilterSource)
        var tabOptions = composer.v()
        if (tabFilterChanged || tabOptions == empty) {
            val filterOptions = (collectedState.value as TransactionsUiState).filterOptions
            // Each tabLabels entry becomes one FilterOption, ordered by TabOptionComparator.
            // Example: a map of two labels yields a two-item sorted list.
            val options = if (filterOptions != null) {
                filterOptions.tabLabels.entries
                    .map { (key, value) -> FilterOption(key, value) }
                    .sortedWith(TabOptionComparator(0))
            } else {
                null
            }
            // A null filterOptions gives an empty list, so the sheet gets no options instead of
            // null.
            tabOptions = options ?: emptyList<Any?>()
            composer.o(tabOptions)
        }
        val tabOptionList = tabOptions as List<FilterOption>
        composer.D()

        val typeFilterSource = (collectedState.value as TransactionsUiState).filterOptions
        composer.J(-2012887769)
        // The type options follow the same rule as the tab options, but use typeLabels and
        // TypeOptionComparator.
        val typeFilterChanged = composer.I(typeFilterSource)
        var typeOptions = composer.v()
        if (typeFilterChanged || typeOptions == empty) {
            val filterOptions = (collectedState.value as TransactionsUiState).filterOptions
            val options = if (filterOptions != null) {
                filterOptions.typeLabels.entries
                    .map { (key, value) -> FilterOption(key, value) }
                    .sortedWith(TypeOptionComparator(0))
            } else {
                null
            }
            typeOptions = options ?: emptyList<Any?>()
            composer.o(typeOptions)
        }
        val typeOptionList = typeOptions as List<FilterOption>
        composer.D()

        composer.J(-2012882130)
        // Each sheet is composed only while its flag is true. Setting the flag back to false
        // removes the sheet.
        if (showTabSheet.value as Boolean) {
            val sheetTitle = h1.e_2.a(2131953273, composer)
            // All three sheets use the same action label resource. Only their titles differ.
            val actionLabel = h1.e_2.a(2131953292, composer)
            composer.J(-2012880098)
            val dismissChanged = composer.I(showTabSheet)
            var onDismiss = composer.v()
            if (dismissChanged || onDismiss == empty) {
                onDismiss = ActionLambda(2, showTabSheet)
                composer.o(onDismiss)
            }
            composer.D()
            composer.J(-2012874933)
            val selectChanged = composer.x(viewModel) or composer.I(showTabSheet)
            var onSelect = composer.v()
            if (selectChanged || onSelect == empty) {
                onSelect = ViewModelActionLambda(4, viewModel, showTabSheet)
                composer.o(onSelect)
            }
            // optionKey and optionContent depend on nothing, so they are created once and reused
            // for as long as they stay stored.
            var optionKey = RememberSupport.startGroupRemembered(-2012862897, composer)
            if (optionKey == empty) {
                optionKey = ResultMapper(6)
                composer.o(optionKey)
            }
            val selectionStateChanged = ComposeSupport.startGroupChanged(composer, -2012861176, collectedState)
            var isOptionSelected = composer.v()
            // The selection check reads collectedState, so it is rebuilt whenever collectedState
            // changes.
            if (selectionStateChanged || isOptionSelected == empty) {
                isOptionSelected = TransactionsScreenContent(collectedState, 0)
                composer.o(isOptionSelected)
            }
            var optionContent = RememberSupport.startGroupRemembered(-2012853982, composer)
            if (optionContent == empty) {
                optionContent = ValueAction(1)
                composer.o(optionContent)
            }
            // onApply captures the state, the view model and the sheet flag, and is rebuilt when
            // any of the three changes.
            val applyChanged = ComposeSupport.startGroupChanged(composer, -2012848680, collectedState) or
                composer.x(viewModel) or
                composer.I(showTabSheet)
            var onApply = composer.v()
            if (applyChanged || onApply == empty) {
                onApply = TransactionsFilterHelper(viewModel, showTabSheet, collectedState, 0)
                composer.o(onApply)
            }
            composer.D()
            DropdownFieldsKt.SelectionSheet(
                null,
                true,
                onDismiss as () -> Unit,
                tabOptionList,
                onSelect as (Any?) -> Unit,
                actionLabel,
                sheetTitle,
                true,
                false,
                false,
                optionKey as (Any?) -> Unit,
                isOptionSelected as (Any?) -> Unit,
                null,
                optionContent as (Any?, Any?) -> Unit,
                true,
                null,
                null,
                false,
                null,
                onApply as (Any?) -> Unit,
                null,
                TransactionFilterChips.tabChips,
                composer,
                12582960,
                100884528,
                384,
                2828033
            )
        }
        composer.D()

        composer.J(-2012815946)
        if (showTypeSheet.value as Boolean) {
            val sheetTitle = h1.e_2.a(2131953294, composer)
            val actionLabel = h1.e_2.a(2131953292, composer)
            composer.J(-2012813796)
            val dismissChanged = composer.I(showTypeSheet)
            var onDismiss = composer.v()
            if (dismissChanged || onDismiss == empty) {
                onDismiss = CloseSheetAction(showTypeSheet, 3)
                composer.o(onDismiss)
            }
            composer.D()
            composer.J(-2012808761)
            val selectChanged = composer.x(viewModel) or composer.I(showTypeSheet)
            var onSelect = composer.v()
            if (selectChanged || onSelect == empty) {
                onSelect = SelectionActionLambda(3, viewModel, showTypeSheet)
                composer.o(onSelect)
            }
            var optionKey = RememberSupport.startGroupRemembered(-2012796881, composer)
            if (optionKey == empty) {
                optionKey = AlraRexActionHandler(5)
                composer.o(optionKey)
            }
            val selectionStateChanged = ComposeSupport.startGroupChanged(composer, -2012795316, collectedState)
            var isOptionSelected = composer.v()
            if (selectionStateChanged || isOptionSelected == empty) {
                isOptionSelected = UiStateSelector(collectedState, 0)
                composer.o(isOptionSelected)
            }
            var optionContent = RememberSupport.startGroupRemembered(-2012792958, composer)
            if (optionContent == empty) {
                optionContent = DispatchFunction1(2, 0.toByte())
                composer.o(optionContent)
            }
            val applyChanged = ComposeSupport.startGroupChanged(composer, -2012787673, collectedState) or
                composer.x(viewModel) or
                composer.I(showTypeSheet)
            var onApply = composer.v()
            if (applyChanged || onApply == empty) {
                onApply = MultiPurposeLambda(viewModel, showTypeSheet, collectedState, 0)
                composer.o(onApply)
            }
            composer.D()
            DropdownFieldsKt.SelectionSheet(
                null,
                true,
                onDismiss as () -> Unit,
                typeOptionList,
                onSelect as (Any?) -> Unit,
                actionLabel,
                sheetTitle,
                true,
                false,
                false,
                optionKey as (Any?) -> Unit,
                isOptionSelected as (Any?) -> Unit,
                null,
                optionContent as (Any?, Any?) -> Unit,
                true,
                null,
                null,
                false,
                null,
                onApply as (Any?) -> Unit,
                null,
                TransactionFilterChips.typeChips,
                composer,
                12582960,
                100884528,
                384,
                2828033
            )
        }
        composer.D()

        composer.J(-2012754978)
        if (showCurrencySheet.value as Boolean) {
            // Unlike the tab and type options, currencies are passed to the sheet as they are,
            // without mapping or sorting.
            val currencies = (collectedState.value as TransactionsUiState).currencies
            val sheetTitle = h1.e_2.a(2131953293, composer)
            val actionLabel = h1.e_2.a(2131953292, composer)
            composer.J(-2012753184)
            val dismissChanged = composer.I(showCurrencySheet)
            var onDismiss = composer.v()
            if (dismissChanged || onDismiss == empty) {
                onDismiss = StateValueSetter(showCurrencySheet, 2)
                composer.o(onDismiss)
            }
            composer.D()
            composer.J(-2012747826)
            val selectChanged = composer.x(viewModel) or composer.I(showCurrencySheet)
            var onSelect = composer.v()
            if (selectChanged || onSelect == empty) {
                onSelect = CardIconClick(6, viewModel, showCurrencySheet)
                composer.o(onSelect)
            }
            var optionKey = RememberSupport.startGroupRemembered(-2012735539, composer)
            if (optionKey == empty) {
                optionKey = RouteActionCallback(6)
                composer.o(optionKey)
            }
            val selectionStateChanged = ComposeSupport.startGroupChanged(composer, -2012734033, collectedState)
            var isOptionSelected = composer.v()
            if (selectionStateChanged || isOptionSelected == empty) {
                isOptionSelected = StateValueAction(collectedState, 2)
                composer.o(isOptionSelected)
            }
            var optionContent = RememberSupport.startGroupRemembered(-2012731459, composer)
            if (optionContent == empty) {
                optionContent = HoldTypeFilterOption(0)
                composer.o(optionContent)
            }
            val applyChanged = ComposeSupport.startGroupChanged(composer, -2012722367, collectedState) or
                composer.x(viewModel) or
                composer.I(showCurrencySheet)
            var onApply = composer.v()
            if (applyChanged || onApply == empty) {
                onApply = TransactionsFilterPredicate(viewModel, showCurrencySheet, collectedState)
                composer.o(onApply)
            }
            composer.D()
            DropdownFieldsKt.SelectionSheet(
                null,
                true,
                onDismiss as () -> Unit,
                currencies,
                onSelect as (Any?) -> Unit,
                actionLabel,
                sheetTitle,
                true,
                false,
                false,
                optionKey as (Any?) -> Unit,
                isOptionSelected as (Any?) -> Unit,
                null,
                optionContent as (Any?, Any?) -> Unit,
                true,
                null,
                null,
                false,
                null,
                onApply as (Any?) -> Unit,
                null,
                TransactionFilterChips.currencyChips,
                composer,
                12582960,
                100884528,
                384,
                2828033
            )
        }
        composer.D()

        // The picker dialog is hosted in a full-size box that is composed only while
        // showPickerDialog is true.
        if (showPickerDialog.value as Boolean) {
            // Full-size box hosting the picker dialog.
            val modifier = androidx.compose.foundation.layout.e_2.c
            val measurePolicy = b0.h_2.e(F0.c_2.a_2.e, false)
            val compositeKeyHash = composer.E()
            val localMap = composer.m()
            val materializedModifier = androidx.compose.ui.c_2.c(modifier, composer)
            val nodeFactory = d1.e_2.a_2.b_5
            // When composer.j() returns null, t0.h_2.a() is called and a NullPointerException is
            // thrown. The steps below assume a non-null result.
            if (composer.j() == null) {
                t0.h_2.a()
                throw NullPointerException()
            }
            composer.A()
            // When composer.e() is true, the node is built from nodeFactory. Otherwise
            // composer.n() is called instead.
            if (composer.e()) {
                composer.B(nodeFactory)
            } else {
                composer.n()
            }
            t0.w0_2.b(measurePolicy, d1.e_2.a_2.f, composer)
            t0.w0_2.b(localMap, d1.e_2.a_2.e_4, composer)
            val setCompositeKeyHash = d1.e_2.a_2.g
            // compositeKeyHash is applied when composer.e() is true or when the stored value
            // differs from it. An unchanged hash is not applied again.
            if (composer.e() || composer.v() != compositeKeyHash) {
                ComposeSupport.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            t0.w0_2.b(materializedModifier, d1.e_2.a_2.d_4, composer)
            composer.J(747768602)
            val dismissChanged = composer.I(showPickerDialog)
            var onDismiss = composer.v()
            if (dismissChanged || onDismiss == empty) {
                onDismiss = StateUpdateAction(showPickerDialog, 1)
                composer.o(onDismiss)
            }
            composer.D()
            composer.J(747770745)
            // onConfirm captures the view model and the dialog flag, and is rebuilt when either
            // changes.
            val confirmChanged = composer.x(viewModel) or composer.I(showPickerDialog)
            var onConfirm = composer.v()
            if (confirmChanged || onConfirm == empty) {
                onConfirm = StateUpdater(2, viewModel, showPickerDialog)
                composer.o(onConfirm)
            }
            composer.D()
            LocaleTextKt.PickerDialog(
                onDismiss as () -> Unit,
                onConfirm as (Any?, Any?) -> Unit,
                null,
                composer,
                0
            )
            composer.p()
        }
    }
}
