package paymentrequest.flow

import Ad.ComposerSupport
import Ad.GraphNavigationAction
import Ad.NavigationCallback

import Bg.NavigationSupport

import H7.StringFormatter

import Mc.BackPressAction

import T3.S_2
import T3.j
import T3.m_2

import V3.n_2

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.navigation.routes.GraphRoute

import payment.ui.PaymentRequestCreateUiState

import app.payment.ui.PaymentRequestActionsBarKt

import mf.o_2

import t0.k_2

import yf.D_2

/**
 * Final step of the flow. It shows the actions bar and moves to the receipt route when the view
 * model emits the matching event.
 */
class PaymentRequestStatusContent(
    private val navController: S_2,
) : o_2<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, backStackEntry: Any?, composerArg: Any?, changedFlags: Any?): Any {
        val entry = backStackEntry as j?
        val composer = composerArg as k_2
        val changed = ComposerSupport.applyFilter(changedFlags as Number, composer, -1281712974, entry)
        var parentEntry = composer.v()
        val empty = k_2.a_2.a
        if (changed || parentEntry == empty) {
            // Find the payment request flow's graph entry on the back stack, newest first.
            val routeId = n_2.b(GraphRoute.PaymentRequestFlow.serializer())
            // The flow route must be in the graph and its entry on the back stack, otherwise
            // composing this screen throws.
            m_2.e(navController.k(), routeId, true, null) ?: throw IllegalArgumentException(
                NavigationSupport.buildRouteMessage(
                    GraphRoute.PaymentRequestFlow::class.java,
                    StringBuilder("Destination with route "),
                    " cannot be found in navigation graph ",
                    navController
                )
            )
            val backStack = navController.i.a.value as List<*>
            val iterator = backStack.listIterator(backStack.size)
            while (true) {
                if (!iterator.hasPrevious()) {
                    parentEntry = null
                    break
                }
                val previous = iterator.previous() as j
                if (previous.b.f == routeId) {
                    parentEntry = previous
                    break
                }
            }
            requireNotNull(parentEntry) {
                StringFormatter.formatRouteMessage(
                    GraphRoute.PaymentRequestFlow::class.java,
                    StringBuilder("No destination with route "),
                    " is on the NavController's back stack. The current destination is ",
                    navController
                )
            }
            composer.o(parentEntry)
        }
        val flowEntry = parentEntry as j?
        val factory = StringFormatter.createViewModelFactory(composer, 1890788296, flowEntry, composer, 1729797275)
        val extras = if (flowEntry != null) flowEntry.defaultViewModelCreationExtras else K2.a_2.a_3.b
        // This is resolved against the flow entry like the create and review screens, so state
        // from the earlier steps stays available here.
        val viewModel = L2.b_2.b(PaymentRequestCreateViewModel::class.java, flowEntry, null, factory, extras, composer)
        composer.H()
        composer.H()
        val model = viewModel as PaymentRequestCreateViewModel
        val collectAsStateWithLifecycleHelper = J2.b_2.a(model.uiState, composer)
        composer.J(-1281702785)
        val effectInvalid = composer.x(model) or composer.x(navController)
        var effectItem = composer.v()
        if (effectInvalid || effectItem == empty) {
            // Receipt navigation is event-driven, and the effect restarts if model or
            // navController changes.
            val block: suspend D_2.() -> Unit = { collectPaymentRequestReceipt(model, navController) }
            effectItem = block
            composer.o(effectItem)
        }
        val effect = effectItem as suspend D_2.() -> Unit
        composer.D()
        t0.N_2.g(model, effect, composer)
        composer.J(-1281691027)
        val backInvalid = composer.x(navController)
        var backItem = composer.v()
        if (backInvalid || backItem == empty) {
            // The back action depends only on navController, so it is rebuilt just when that
            // changes.
            backItem = BackPressAction(navController, 11)
            composer.o(backItem)
        }
        val onBackPressed = backItem as () -> Unit
        composer.D()
        d.j.a(0, onBackPressed, composer, false)
        val value = collectAsStateWithLifecycleHelper.value as PaymentRequestCreateUiState
        composer.J(-1281684299)
        val primaryInvalid = composer.x(navController)
        var primaryItem = composer.v()
        if (primaryInvalid || primaryItem == empty) {
            primaryItem = NavigationCallback(navController, 11)
            composer.o(primaryItem)
        }
        val onPrimaryClick = primaryItem as () -> Unit
        // This check uses its own group key through NavigationSupport.restartGroupChanged.
        val secondaryInvalid = NavigationSupport.restartGroupChanged(composer, -1281679557, navController)
        var secondaryItem = composer.v()
        if (secondaryInvalid || secondaryItem == empty) {
            secondaryItem = GraphNavigationAction(navController, 9)
            composer.o(secondaryItem)
        }
        val onSecondaryClick = secondaryItem as () -> Unit
        composer.D()
        // Primary and secondary callbacks are keyed on navController only, because neither
        // captures the model.
        PaymentRequestActionsBarKt.ActionsBar(
            value,
            onPrimaryClick,
            onSecondaryClick,
            null,
            composer,
            0,
        )
        return Unit
    }
}
