/*
 * Builds the savings overview screen. It resolves the SavingsFlow entry and SavingsViewModel as
 * the other destinations do. It keeps two local states, a selected AssetType and a Boolean picker
 * flag, runs a start block, and wires events through a handler that holds clipboardManager. Inside
 * a full-size layout node it draws DialogLayouts.NavigationMenu and ChartOverview. The picker list
 * is taken from acceptedCurrencies for the selected asset. After the node closes,
 * showSelectionDialog appears only while selectedInfoModal is set.
 */
package savings.ui

import app.analytics.RouteActionFunction
import app.buycrypto.screen.ResultMapper
import app.chart.ChartOverview
import app.chart.CurrencyPickerSheetOptions
import app.chart.RouteRegistry
import app.common.ComposerCache
import app.compose.ComposeCacheHelper
import app.core.util.AmountInputAction
import app.deposit.flow.ViewModelActionAdapter
import app.deposit.flow.ViewModelNoArgAdapter
import app.exchange.navigation.ViewModelActionFunction
import app.layout.HashCombiner
import app.navigation.ViewModelActionHandler
import app.navigation.ViewModelActionRunner
import app.navigation.actions.AppComponentRegistry
import app.navigation.actions.FlowNavigationAction3
import app.navigation.actions.NavigationMapper1
import app.navigation.actions.NavigationMapper2
import app.navigation.actions.NavigationMapper3
import app.navigation.actions.ResultMapper as ActionResultMapper
import app.navigation.actions.ViewModelActionFunction0
import app.navigation.actions.ViewModelActionFunction1
import app.navigation.actions.ViewModelCallback0
import app.savings.AssetType
import app.savings.SavingsAcceptedCurrencyItem
import app.savings.SavingsUiState
import app.savings.ui.DialogLayouts
import app.savings.ui.showSelectionDialog
import app.ui.components.BooleanStateAction
import app.ui.components.RouteRegistryLambda
import app.util.IntMixer
import app.welviro.navigation.TextInputHandler
import com.lordavo.app.R
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import T3.S_2
import T3.j
import T3.m_2
import V3.n_2
import androidx.compose.ui.platform.m0_2
import androidx.compose.ui.platform.p0_2
import b0.h_2
import t0.k0_2
import t0.k_2
import t0.w0_2

class SavingsOverviewDestination(
    val backStackEntry: S_2
) : mf.o_2<U.o_2, j, k_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        animatedScope: U.o_2,
        backStackEntry: j,
        composer: k_2,
        int: Int
    ) {
        val changed = AppComponentRegistry.applyFilter(int, composer, -960809503, backStackEntry)
        var v: Any? = composer.v()
        val empty = k_2.a_2.a
        val navController = this.backStackEntry
        // Resolves the SavingsFlow graph entry from the back stack, newest first.
        if (changed || v === empty) {
            val b = n_2.b(GraphRoute.SavingsFlow.serializer())
            // The graph check comes before the scan, so an unknown route throws "cannot be found
            // in navigation graph" and never the back-stack message.
            if (m_2.e(navController.k(), b, true, null) == null) {
                val message = ComposerCache.appendRouteAndGraph(
                    GraphRoute.SavingsFlow::class.java, StringBuilder("Destination with route "),
                    " cannot be found in navigation graph ", navController
                )
                throw IllegalArgumentException(message.toString())
            }
            val entries = navController.i.a.value as List<*>
            val iterator = entries.listIterator(entries.size)
            var navBackStackEntry: Any? = null
            // The do-while walks backwards until an entry's b.f equals b. If the list runs out
            // first, including when it is empty, the loop leaves null and the check below throws.
            do {
                if (!iterator.hasPrevious()) {
                    navBackStackEntry = null
                    break
                }
                navBackStackEntry = iterator.previous()
            } while ((navBackStackEntry as j).b.f != b)
            v = navBackStackEntry as j?
            if (v == null) {
                val message = ComposeCacheHelper.appendRouteAndDestination(
                    GraphRoute.SavingsFlow::class.java, StringBuilder("No destination with route "),
                    " is on the NavController's back stack. The current destination is ", navController
                )
                throw IllegalArgumentException(message.toString())
            }
            composer.o(v)
        }
        val navBackStackEntry2 = v as j?
        val creatorViewModelFactory = ComposeCacheHelper.createViewModelFactory(composer, 1890788296, navBackStackEntry2, composer, 1729797275)
        val creationExtras = if (navBackStackEntry2 != null) navBackStackEntry2.defaultViewModelCreationExtras else K2.a_2.a_3.b
        val viewModel = L2.b_2.b(SavingsViewModel::class.java, navBackStackEntry2, null, creatorViewModelFactory, creationExtras, composer)
        composer.H()
        composer.H()
        val savingsViewModel = viewModel as SavingsViewModel
        val uiState = J2.b_2.a(savingsViewModel.state, composer)
        // clipboardManager is read through composer.K(p0_2.d_4) and is only used as an input to
        // the event handler below.
        val clipboardManager = composer.K(p0_2.d_4) as m0_2
        composer.J(-960797170)
        var selectedAssetInit = composer.v()
        if (selectedAssetInit === empty) {
            selectedAssetInit = RouteRegistry(16)
            composer.o(selectedAssetInit)
        }
        val selectedAssetFactory = selectedAssetInit as Function0<Any?>
        composer.D()
        // This state's value is later cast to AssetType?; its initial value comes from the stored
        // RouteRegistry(16) factory.
        val mutableState = C0.d_2.b(arrayOf<Any?>(), null, selectedAssetFactory, composer, 3072, 6) as k0_2
        composer.J(-960792211)
        var pickerVisibleInit = composer.v()
        if (pickerVisibleInit === empty) {
            pickerVisibleInit = RouteRegistryLambda(16)
            composer.o(pickerVisibleInit)
        }
        val pickerVisibleFactory = pickerVisibleInit as Function0<Any?>
        composer.D()
        // This state's value is later cast to Boolean and passed first to ChartOverview;
        // BooleanStateAction below also holds this state.
        val mutableState2 = C0.d_2.b(arrayOf<Any?>(), null, pickerVisibleFactory, composer, 3072, 6) as k0_2
        composer.J(-960789399)
        val modelChanged = composer.x(savingsViewModel)
        var startEffect = composer.v()
        if (modelChanged || startEffect === empty) {
            // The start block holds the view model and is rebuilt only when composer.x reports the
            // view model changed. It is passed to t0.N_2.g with the fixed key Unit.
            startEffect = SavingsFlowStartCoroutine(savingsViewModel, null)
            composer.o(startEffect)
        }
        val startBlock = startEffect as Function2<Any?, Any?, Any?>
        composer.D()
        t0.N_2.g(Unit, startBlock, composer)
        composer.J(-960782744)
        // Using or instead of || makes composer.x run for both values on every pass; || would skip
        // the second call whenever the first returned true.
        val handlerInputsChanged = composer.x(clipboardManager) or composer.x(savingsViewModel)
        var eventHandler = composer.v()
        if (handlerInputsChanged || eventHandler === empty) {
            eventHandler = TextInputHandler(2, clipboardManager, savingsViewModel)
            composer.o(eventHandler)
        }
        val onEvent = eventHandler as Function1<Any?, Unit>
        composer.D()
        // This screen passes 0 as the last argument, where the other two destinations pass 384,
        // and its handler holds clipboardManager and the view model.
        savingsEventsEffect(navController, savingsViewModel, onEvent, composer, 0)
        // Full-size box node hosting the overview and the currency picker sheet.
        val fillModifier = androidx.compose.foundation.layout.e_2.c
        val measurePolicy = h_2.e(F0.c_2.a_2.a, false)
        val compositeKeyHash = composer.E()
        val localMap = composer.m()
        val modifier = androidx.compose.ui.c_2.c(fillModifier, composer)
        val nodeFactory = d1.e_2.a_2.b_5
        // When composer.j() is null the code calls t0.h_2.a() and then throws
        // NullPointerException, so no node is emitted.
        if (composer.j() == null) {
            t0.h_2.a()
            throw NullPointerException()
        }
        composer.A()
        // composer.e() chooses between creating the node with nodeFactory (B) and the n() call.
        // The four w0_2.b calls below then apply the measure policy, local map, hash and modifier
        // either way.
        if (composer.e()) {
            composer.B(nodeFactory)
        } else {
            composer.n()
        }
        w0_2.b(measurePolicy, d1.e_2.a_2.f, composer)
        w0_2.b(localMap, d1.e_2.a_2.e_4, composer)
        val setHash = d1.e_2.a_2.g
        // The hash update runs when composer.e() is true or when the value read differs from
        // compositeKeyHash; otherwise it is skipped.
        if (composer.e() || composer.v() != compositeKeyHash) {
            HashCombiner.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setHash)
        }
        w0_2.b(modifier, d1.e_2.a_2.d_4, composer)
        // This snapshot of the state feeds the menu; the picker list and info modal below read
        // uiState.value again.
        val state = uiState.value as SavingsUiState
        composer.J(-836474953)
        val navChanged = composer.x(navController)
        var backAction = composer.v()
        if (navChanged || backAction === empty) {
            backAction = FlowNavigationAction3(navController, 13)
            composer.o(backAction)
        }
        val function0 = backAction as Function0<Unit>
        composer.D()
        composer.J(-836472741)
        val startChanged = composer.x(savingsViewModel)
        var startApplication = composer.v()
        if (startChanged || startApplication === empty) {
            startApplication = ViewModelCallback0(0, savingsViewModel, SavingsViewModel::class.java, "onStartApplicationClicked", "onStartApplicationClicked()V", 0, 7)
            composer.o(startApplication)
        }
        val kFunction = startApplication as uf.d_2<*>
        composer.D()
        val onStartApplication = kFunction as Function0<Unit>
        composer.J(-836470251)
        val metricChanged = composer.x(savingsViewModel)
        var metricInfo = composer.v()
        if (metricChanged || metricInfo === empty) {
            // The JVM signature shows onMetricInfoClicked takes one SavingsMetricInfoType, so it
            // is cast to Function1 for the menu.
            metricInfo = ViewModelActionAdapter(1, savingsViewModel, SavingsViewModel::class.java, "onMetricInfoClicked", "onMetricInfoClicked(Lcom/lordavo/app/feature/savings/model/SavingsMetricInfoType;)V", 0, 10)
            composer.o(metricInfo)
        }
        val kFunction2 = metricInfo as uf.d_2<*>
        composer.D()
        val onMetricInfo = kFunction2 as Function1<Any?, Unit>
        composer.J(-836467572)
        // ResultMapper(8, ...) holds both local states, so it is rebuilt when composer.I reports
        // either one changed. Again or keeps both checks running.
        val statesChanged = composer.I(mutableState) or composer.I(mutableState2)
        var assetSelection = composer.v()
        if (statesChanged || assetSelection === empty) {
            assetSelection = ResultMapper(8, mutableState, mutableState2)
            composer.o(assetSelection)
        }
        val onAssetSelected = assetSelection as Function1<Any?, Unit>
        composer.D()
        composer.J(-836461480)
        val copyChanged = composer.x(savingsViewModel)
        var historyIdCopy = composer.v()
        if (copyChanged || historyIdCopy === empty) {
            historyIdCopy = ViewModelActionHandler(1, savingsViewModel, SavingsViewModel::class.java, "onHistoryIdCopyClicked", "onHistoryIdCopyClicked(Ljava/lang/String;)V", 0, 8)
            composer.o(historyIdCopy)
        }
        val kFunction3 = historyIdCopy as uf.d_2<*>
        composer.D()
        val onHistoryIdCopy = kFunction3 as Function1<Any?, Unit>
        composer.J(-836459087)
        val pageChanged = composer.x(savingsViewModel)
        var historyPage = composer.v()
        if (pageChanged || historyPage === empty) {
            // goToHistoryPage takes an int, as (I)V shows, while the previous and next page
            // callbacks below take no arguments.
            historyPage = ViewModelActionFunction1(1, savingsViewModel, SavingsViewModel::class.java, "goToHistoryPage", "goToHistoryPage(I)V", 0, 10)
            composer.o(historyPage)
        }
        val kFunction4 = historyPage as uf.d_2<*>
        composer.D()
        val onHistoryPage = kFunction4 as Function1<Any?, Unit>
        composer.J(-836456647)
        val previousChanged = composer.x(savingsViewModel)
        var previousPage = composer.v()
        if (previousChanged || previousPage === empty) {
            previousPage = ViewModelNoArgAdapter(0, savingsViewModel, SavingsViewModel::class.java, "goToPreviousHistoryPage", "goToPreviousHistoryPage()V", 0, 4)
            composer.o(previousPage)
        }
        val kFunction5 = previousPage as uf.d_2<*>
        composer.D()
        val onPreviousPage = kFunction5 as Function0<Unit>
        composer.J(-836454091)
        val nextChanged = composer.x(savingsViewModel)
        var nextPage = composer.v()
        if (nextChanged || nextPage === empty) {
            nextPage = ViewModelActionFunction0(0, savingsViewModel, SavingsViewModel::class.java, "goToNextHistoryPage", "goToNextHistoryPage()V", 0, 4)
            composer.o(nextPage)
        }
        val kFunction6 = nextPage as uf.d_2<*>
        composer.D()
        val onNextPage = kFunction6 as Function0<Unit>
        composer.J(-836451688)
        val repeatChanged = composer.x(savingsViewModel)
        var repeatRequest = composer.v()
        if (repeatChanged || repeatRequest === empty) {
            repeatRequest = ViewModelActionRunner(0, savingsViewModel, SavingsViewModel::class.java, "onRepeatRequestClicked", "onRepeatRequestClicked()V", 0, 6)
            composer.o(repeatRequest)
        }
        val kFunction7 = repeatRequest as uf.d_2<*>
        composer.D()
        DialogLayouts.NavigationMenu(state, null, function0, onStartApplication, onMetricInfo, onAssetSelected, onHistoryIdCopy, onHistoryPage, onPreviousPage, onNextPage, kFunction7 as Function0<Unit>, composer, 0, 0)
        val booleanValue = mutableState2.value as Boolean
        val assetType = mutableState.value as AssetType?
        val list: List<SavingsAcceptedCurrencyItem>?
        if (assetType != null) {
            val currencies = (uiState.value as SavingsUiState).acceptedCurrencies[assetType]
            list = currencies ?: emptyList()
        } else {
            list = null
        }
        val items = list ?: emptyList()
        // The title and lastUpdateText are resolved from string resources through h1.e_2.a on
        // every pass, not stored.
        val title = h1.e_2.a(R.string.savings_modal_select_title, composer)
        composer.J(-836424442)
        var optionsMapper = composer.v()
        if (optionsMapper === empty) {
            optionsMapper = ActionResultMapper(13)
            composer.o(optionsMapper)
        }
        val function12 = optionsMapper as Function1<Any?, Any?>
        composer.D()
        // The options object is built on each pass, but it wraps the stored
        // ActionResultMapper(13), so the mapper instance stays the same.
        val currencyPickerSheetOptions = CurrencyPickerSheetOptions(null, function12, null, 10)
        val lastUpdateText = h1.e_2.a(R.string.savings_last_update, composer)
        composer.J(-836445597)
        val pickerVisibleChanged = composer.I(mutableState2)
        var dismissPicker = composer.v()
        if (pickerVisibleChanged || dismissPicker === empty) {
            // The dismiss action holds the picker flag state and is rebuilt only when composer.I
            // reports that state changed.
            dismissPicker = BooleanStateAction(mutableState2, 6)
            composer.o(dismissPicker)
        }
        val function13 = dismissPicker as Function0<Unit>
        // Each IntMixer.nextRememberedValue call takes its own key. The five lambdas it guards
        // have no inputs and are built only when the empty sentinel comes back.
        var routeAction = IntMixer.nextRememberedValue(-836437671, composer)
        if (routeAction === empty) {
            routeAction = RouteActionFunction(9)
            composer.o(routeAction)
        }
        val function14 = routeAction as Function1<Any?, Any?>
        var firstMapper = IntMixer.nextRememberedValue(-836433856, composer)
        if (firstMapper === empty) {
            firstMapper = NavigationMapper1(12)
            composer.o(firstMapper)
        }
        val function15 = firstMapper as Function1<Any?, Any?>
        var secondMapper = IntMixer.nextRememberedValue(-836432638, composer)
        if (secondMapper === empty) {
            secondMapper = NavigationMapper2(10)
            composer.o(secondMapper)
        }
        val function16 = secondMapper as Function1<Any?, Any?>
        var thirdMapper = IntMixer.nextRememberedValue(-836431358, composer)
        if (thirdMapper === empty) {
            thirdMapper = NavigationMapper3(17)
            composer.o(thirdMapper)
        }
        val function17 = thirdMapper as Function1<Any?, Any?>
        var amountAction = IntMixer.nextRememberedValue(-836429979, composer)
        if (amountAction === empty) {
            amountAction = AmountInputAction(14)
            composer.o(amountAction)
        }
        val function18 = amountAction as Function1<Any?, Any?>
        composer.D()
        // ChartOverview gets the picker flag, the dismiss action, the filtered items, the two
        // strings and the options. The null slots are passed as given.
        ChartOverview(booleanValue, function13, items, function14, title, function15, function16, function17, function18, null, null, null, lastUpdateText, null, currencyPickerSheetOptions, composer, 115018752, 0, 48640)
        // composer.p() closes the layout node, so the info dialog below is emitted outside the
        // full-size box.
        composer.p()
        val selectedInfoModal = (uiState.value as SavingsUiState).selectedInfoModal
        // The dialog group and its dismiss callback are only entered while selectedInfoModal is
        // non-null; a null modal emits nothing after the box.
        if (selectedInfoModal != null) {
            composer.J(-836412749)
            val dismissChanged = composer.x(savingsViewModel)
            var dismissInfo = composer.v()
            if (dismissChanged || dismissInfo === empty) {
                dismissInfo = ViewModelActionFunction(0, savingsViewModel, SavingsViewModel::class.java, "dismissMetricInfo", "dismissMetricInfo()V", 0, 4)
                composer.o(dismissInfo)
            }
            val kFunction8 = dismissInfo as uf.d_2<*>
            composer.D()
            showSelectionDialog(selectedInfoModal, kFunction8 as Function0<Unit>, composer, 0)
        }
    }
}
