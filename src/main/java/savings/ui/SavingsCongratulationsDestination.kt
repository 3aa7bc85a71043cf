/*
 * Builds the savings congratulations screen. It uses the same back-stack lookup and
 * SavingsViewModel setup as the application screen, reads only currentApyLines from the state, and
 * passes it with a back action and a next action to SavingsTermsScreen.showTermsContent. Callback
 * objects are stored through composer.o. They are rebuilt only when the empty sentinel is read, or
 * when composer.x reports that the navigation value or view model changed.
 */
package savings.ui

import app.common.ComposerCache
import app.compose.ComposeCacheHelper
import app.navigation.actions.AppComponentRegistry
import app.navigation.actions.ResultMapper
import app.deposit.flow.ViewModelNoArgAdapter
import app.savings.SavingsUiState
import app.savings.ui.SavingsTermsScreen
import app.selriro.nav.NavigateToAction
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import T3.S_2
import T3.j
import T3.m_2
import V3.n_2
import t0.k_2

class SavingsCongratulationsDestination(
    val backStackEntry: S_2
) : mf.o_2<U.o_2, j, k_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        animatedScope: U.o_2,
        backStackEntry: j,
        composer: k_2,
        int: Int
    ) {
        // The key passed to applyFilter differs from the application screen's key; the rest of the
        // lookup logic matches that screen.
        val changed = AppComponentRegistry.applyFilter(int, composer, -960673503, backStackEntry)
        var v: Any? = composer.v()
        val empty = k_2.a_2.a
        val navController = this.backStackEntry
        // Resolves the SavingsFlow graph entry from the back stack, newest first.
        if (changed || v === empty) {
            val b = n_2.b(GraphRoute.SavingsFlow.serializer())
            val graph = navController.k()
            var found: Any? = null
            // A graph without a SavingsFlow destination throws here, so the back-stack scan below
            // only runs for a route the graph knows.
            if (m_2.e(graph, b, true, null) == null) {
                val message = ComposerCache.appendRouteAndGraph(
                    GraphRoute.SavingsFlow::class.java, StringBuilder("Destination with route "),
                    " cannot be found in navigation graph ", navController
                )
                throw IllegalArgumentException(message.toString())
            }
            val entries = navController.i.a.value as List<*>
            val iterator = entries.listIterator(entries.size)
            // The reverse walk returns the most recent SavingsFlow entry. If none is found, found
            // stays null and the check below throws.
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
        // The view model is created with the SavingsFlow entry as owner, the same owner the
        // application and overview screens pass.
        val viewModel = L2.b_2.b(SavingsViewModel::class.java, navBackStackEntry2, null, creatorViewModelFactory, creationExtras, composer)
        composer.H()
        composer.H()
        val savingsViewModel = viewModel as SavingsViewModel
        val uiState = J2.b_2.a(savingsViewModel.state, composer)
        composer.J(-960660614)
        var eventHandler = composer.v()
        // ResultMapper(14) takes no inputs, so it is built only when the empty sentinel is read
        // and is never rebuilt.
        if (eventHandler === empty) {
            eventHandler = ResultMapper(14)
            composer.o(eventHandler)
        }
        val onEvent = eventHandler as Function1<Any?, Unit>
        composer.D()
        savingsEventsEffect(navController, savingsViewModel, onEvent, composer, 384)
        val currentApyLines = (uiState.value as SavingsUiState).currentApyLines
        composer.J(-960654984)
        val navChanged = composer.x(navController)
        var backAction = composer.v()
        // NavigateToAction captures navController and is rebuilt only when that value changes.
        if (navChanged || backAction === empty) {
            backAction = NavigateToAction(navController, 10)
            composer.o(backAction)
        }
        val function0 = backAction as Function0<Unit>
        composer.D()
        composer.J(-960653089)
        val nextChanged = composer.x(savingsViewModel)
        var nextAction = composer.v()
        if (nextChanged || nextAction === empty) {
            // The adapter binds onCongratulationsNextClicked, which takes no arguments, and is
            // invoked through the Function0 cast at the screen call.
            nextAction = ViewModelNoArgAdapter(0, savingsViewModel, SavingsViewModel::class.java, "onCongratulationsNextClicked", "onCongratulationsNextClicked()V", 0, 7)
            composer.o(nextAction)
        }
        val kFunction = nextAction as uf.d_2<*>
        composer.D()
        SavingsTermsScreen.showTermsContent(currentApyLines, function0, kFunction as Function0<Unit>, composer, 6)
    }
}
