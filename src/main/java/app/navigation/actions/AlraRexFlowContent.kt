package app.navigation.actions

import androidx.lifecycle.Lifecycle
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import helpers.NavOutlines
import sellcryptoscreen.AlraRexScreen
import sellcryptostate.AlraRexUiState
import support.ComposeOutlines

/** Sell-crypto screen content; the view model is scoped to the flow graph's back stack entry. */
class AlraRexFlowContent(val navController: T3.S_2) : mf.o_2 {
    override fun invoke(scopeValue: Any?, entryValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val entry = entryValue as T3.j
        val composer = composerValue as t0.k_2
        val changed = GroupOutlines.startEntryGroup(changedValue as Number, composer, 1074893746, entry)
        var parentEntry = composer.v()
        val empty = t0.k_2.a_2.a
        // The back stack search runs only when inputs changed or nothing is remembered yet;
        // otherwise the cached entry is reused.
        if (changed || parentEntry === empty) {
            val graphRoute = V3.n_2.b(GraphRoute.AlraRexFlow.serializer())
            // A null lookup throws below, so this content must be hosted inside the sell-crypto
            // graph.
            if (T3.m_2.e(navController.k(), graphRoute, true, null) == null) {
                val message = NavOutlines.routeNotFoundMessage(
                    GraphRoute.AlraRexFlow::class.java,
                    StringBuilder("Destination with route "),
                    " cannot be found in navigation graph ",
                    navController,
                )
                throw IllegalArgumentException(message.toString())
            }
            val backStack = navController.i.a.value as List<*>
            // Most recent back stack entry belonging to the flow graph.
            parentEntry = backStack.lastOrNull { e -> (e as T3.j).b.f == graphRoute } as T3.j?
            if (parentEntry == null) {
                val message = ComposeOutlines.backStackMessage(
                    GraphRoute.AlraRexFlow::class.java,
                    StringBuilder("No destination with route "),
                    " is on the NavController's back stack. The current destination is ",
                    navController,
                )
                throw IllegalArgumentException(message.toString())
            }
            // Remembering the entry lets later recompositions skip the back stack search.
            composer.o(parentEntry)
        }
        val parent = parentEntry as T3.j?
        val factory = ComposeOutlines.startFactory(composer, 1890788296, parent, composer, 1729797275)
        val extras = if (parent != null) parent.defaultViewModelCreationExtras else K2.a_2.a_3.b
        // Passing the flow entry as owner keeps the instance alive while the flow stays on the
        // back stack, not just this destination.
        val viewModel = L2.b_2.b(AlraRexViewModel::class.java, parent, null, factory, extras, composer)
        composer.H()
        composer.H()
        val model: UexStatefulViewModel = viewModel as AlraRexViewModel
        val uiState = J2.b_2.a(model.state, composer)
        composer.J(1074903215)
        val resumeChanged = composer.x(parent) or composer.x(model)
        var onResume = composer.v()
        // The resume callback is rebuilt only when parent or model changes, so the lifecycle
        // effect keeps a stable lambda.
        if (resumeChanged || onResume === empty) {
            onResume = OnResumeAction(0, parent, model)
            composer.o(onResume)
        }
        val resumeCallback = onResume as () -> Unit
        composer.D()
        J2.g_2.a(Lifecycle.Event.ON_RESUME, null, resumeCallback, composer, 6)
        // Loading or error states render nothing here; only Content draws the screen.
        val content = uiState.value as? AlraRexUiState.Content
        if (content != null) {
            composer.J(1074919298)
            val backChanged = composer.x(navController)
            var onBack = composer.v()
            if (backChanged || onBack === empty) {
                onBack = BackNavigation(navController, 0)
                composer.o(onBack)
            }
            val backCallback = onBack as () -> Unit
            composer.D()
            composer.J(1074921804)
            // The action callback captures both model and controller, so a change in either
            // rebuilds it.
            val actionChanged = composer.x(model) or composer.x(navController)
            var onAction = composer.v()
            if (actionChanged || onAction === empty) {
                onAction = ViewModelNavAction(model, navController, 0)
                composer.o(onAction)
            }
            val actionCallback = onAction as (Any?) -> Unit
            val exitChanged = NavOutlines.changedInGroup(composer, 1074929377, navController)
            var onExit = composer.v()
            if (exitChanged || onExit === empty) {
                onExit = ExitNavigation(navController, 0)
                composer.o(onExit)
            }
            val exitCallback = onExit as () -> Unit
            composer.D()
            AlraRexScreen.content(content, backCallback, actionCallback, exitCallback, null, composer, 0)
        }
        return Unit
    }
}
