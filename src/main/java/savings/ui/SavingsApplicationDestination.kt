/*
 * Builds the savings application screen. It finds the SavingsFlow graph entry on the back stack
 * held by the constructor value, gets a SavingsViewModel with that entry as owner, and passes the
 * state fields and callbacks to SavingsSummary.showApplyButton. Each callback object is kept
 * through composer.o. It is rebuilt only when composer.x reports that its input changed, or when
 * the value read back is the empty sentinel k_2.a_2.a. The lookup must run before the view model
 * call, because it supplies the owner.
 */
package savings.ui

import app.buycrypto.screen.ScreenEventHandler
import app.common.ComposerCache
import app.compose.ComposeCacheHelper
import app.navigation.actions.AppComponentRegistry
import app.navigation.actions.FlowNavigationAction2
import app.navigation.actions.ViewModelFunctionAdapter0
import app.navigation.actions.ViewModelFunctionAdapter1
import app.savings.SavingsUiState
import app.savings.ui.SavingsSummary
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import T3.S_2
import T3.j
import T3.m_2
import V3.n_2
import t0.k_2

class SavingsApplicationDestination(
    val backStackEntry: S_2
) : mf.o_2<U.o_2, j, k_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        animatedScope: U.o_2,
        backStackEntry: j,
        composer: k_2,
        int: Int
    ) {
        // changed comes from AppComponentRegistry.applyFilter with this screen's key and the
        // incoming entry. When it is true, the graph lookup below runs again even if a stored
        // value was read.
        val changed = AppComponentRegistry.applyFilter(int, composer, -960704031, backStackEntry)
        var v: Any? = composer.v()
        val empty = k_2.a_2.a
        val navController = this.backStackEntry
        // Resolves the SavingsFlow graph entry from the back stack, newest first.
        if (changed || v === empty) {
            val b = n_2.b(GraphRoute.SavingsFlow.serializer())
            val graph = navController.k()
            var found: Any? = null
            // Throws IllegalArgumentException as soon as m_2.e finds no destination with route id
            // b in the graph, before the back stack is scanned at all.
            if (m_2.e(graph, b, true, null) == null) {
                val message = ComposerCache.appendRouteAndGraph(
                    GraphRoute.SavingsFlow::class.java, StringBuilder("Destination with route "),
                    " cannot be found in navigation graph ", navController
                )
                throw IllegalArgumentException(message.toString())
            }
            val entries = navController.i.a.value as List<*>
            // Starting the iterator at entries.size walks from the last entry backwards. For
            // example, with entries [start, SavingsFlow, application] the loop checks application,
            // then SavingsFlow, and stops, so the newest matching entry wins.
            val iterator = entries.listIterator(entries.size)
            while (iterator.hasPrevious()) {
                val navBackStackEntry = iterator.previous()
                if ((navBackStackEntry as j).b.f == b) {
                    found = navBackStackEntry
                    break
                }
            }
            v = found as j?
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
        // The owner argument is the SavingsFlow entry, not the incoming backStackEntry. The
        // congratulations and overview destinations pass the same entry the same way.
        val viewModel = L2.b_2.b(SavingsViewModel::class.java, navBackStackEntry2, null, creatorViewModelFactory, creationExtras, composer)
        composer.H()
        composer.H()
        val savingsViewModel = viewModel as SavingsViewModel
        val uiState = J2.b_2.a(savingsViewModel.state, composer)
        composer.J(-960691142)
        var eventHandler = composer.v()
        // ScreenEventHandler(13) captures no inputs, so it is built only when the empty sentinel
        // is read and is reused after that.
        if (eventHandler === empty) {
            eventHandler = ScreenEventHandler(13)
            composer.o(eventHandler)
        }
        val onEvent = eventHandler as Function1<Any?, Unit>
        composer.D()
        savingsEventsEffect(navController, savingsViewModel, onEvent, composer, 384)
        val rateSummaryItems = (uiState.value as SavingsUiState).rateSummaryItems
        val isTermsAccepted = (uiState.value as SavingsUiState).isTermsAccepted
        val isSubmittingApplication = (uiState.value as SavingsUiState).isSubmittingApplication
        composer.J(-960682664)
        // The back action captures navController, so it is rebuilt whenever composer.x reports
        // that value changed.
        val navChanged = composer.x(navController)
        var backAction = composer.v()
        if (navChanged || backAction === empty) {
            backAction = FlowNavigationAction2(navController, 13)
            composer.o(backAction)
        }
        val function0 = backAction as Function0<Unit>
        composer.D()
        composer.J(-960680487)
        val termsChanged = composer.x(savingsViewModel)
        var termsAccepted = composer.v()
        if (termsChanged || termsAccepted === empty) {
            // onTermsAcceptedChanged has the JVM signature (Z)V, taking one boolean and returning
            // nothing, which matches the Function1 cast below.
            termsAccepted = ViewModelFunctionAdapter1(1, savingsViewModel, SavingsViewModel::class.java, "onTermsAcceptedChanged", "onTermsAcceptedChanged(Z)V", 0, 6)
            composer.o(termsAccepted)
        }
        val kFunction = termsAccepted as uf.d_2<*>
        composer.D()
        val onTermsAcceptedChanged = kFunction as Function1<Any?, Unit>
        composer.J(-960678531)
        val submitChanged = composer.x(savingsViewModel)
        var submitApplication = composer.v()
        if (submitChanged || submitApplication === empty) {
            submitApplication = ViewModelFunctionAdapter0(0, savingsViewModel, SavingsViewModel::class.java, "onSubmitApplicationClicked", "onSubmitApplicationClicked()V", 0, 8)
            composer.o(submitApplication)
        }
        val kFunction2 = submitApplication as uf.d_2<*>
        composer.D()
        SavingsSummary.showApplyButton(null, rateSummaryItems, isTermsAccepted, isSubmittingApplication, function0, onTermsAcceptedChanged, kFunction2 as Function0<Unit>, composer, 0)
    }
}
