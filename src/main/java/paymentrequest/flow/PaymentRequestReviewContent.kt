package paymentrequest.flow

import Ad.ComposerSupport

import Bc.ViewModelCommandFunction

import Bg.NavigationSupport

import H7.StringFormatter

import Id.NavigationAction

import T3.S_2
import T3.j
import T3.m_2

import V3.n_2

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.navigation.routes.GraphRoute

import payment.ui.PaymentRequestCreateUiState

import app.payment.ui.PaymentRequestReviewScreenKt

import mf.o_2

import t0.k_2

import yf.D_2

/**
 * Review step of the flow. It resolves the same flow graph entry as the create screen, so it reads
 * the values entered there.
 */
class PaymentRequestReviewContent(
    private val navController: S_2,
) : o_2<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, backStackEntry: Any?, composerArg: Any?, changedFlags: Any?): Any {
        val entry = backStackEntry as j?
        val composer = composerArg as k_2
        val changed = ComposerSupport.applyFilter(changedFlags as Number, composer, -1281744878, entry)
        var parentEntry = composer.v()
        val empty = k_2.a_2.a
        if (changed || parentEntry == empty) {
            // Find the payment request flow's graph entry on the back stack, newest first.
            val routeId = n_2.b(GraphRoute.PaymentRequestFlow.serializer())
            // These are the same two checks as on the create screen: the route must exist in the
            // graph, and an entry for it must be on the back stack.
            m_2.e(navController.k(), routeId, true, null)
                ?: throw IllegalArgumentException(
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
        // Using the flow entry as owner, this screen reaches the same view model the create screen
        // filled in.
        val viewModel = L2.b_2.b(PaymentRequestCreateViewModel::class.java, flowEntry, null, factory, extras, composer)
        composer.H()
        composer.H()
        val model = viewModel as PaymentRequestCreateViewModel
        val collectAsStateWithLifecycleHelper = J2.b_2.a(model.uiState, composer)
        composer.J(-1281734659)
        val effectInvalid = composer.x(model) or composer.x(navController)
        var effectItem = composer.v()
        if (effectInvalid || effectItem == empty) {
            // Moving to the success route is driven by view-model events, not by the send callback
            // itself.
            val block: suspend D_2.() -> Unit = { collectPaymentRequestSuccess(model, navController) }
            effectItem = block
            composer.o(effectItem)
        }
        val effect = effectItem as suspend D_2.() -> Unit
        composer.D()
        // Collection restarts only when model changes.
        t0.N_2.g(model, effect, composer)
        val value = collectAsStateWithLifecycleHelper.value as PaymentRequestCreateUiState
        composer.J(-1281719582)
        val navigateInvalid = composer.x(navController)
        var navigateItem = composer.v()
        if (navigateInvalid || navigateItem == empty) {
            navigateItem = NavigationAction(navController, 9)
            composer.o(navigateItem)
        }
        val onNavigate = navigateItem as () -> Unit
        composer.D()
        composer.J(-1281717478)
        val sendInvalid = composer.x(model)
        var sendItem = composer.v()
        if (sendInvalid || sendItem == empty) {
            // The name and signature strings must match onSendRequest() on the view model.
            sendItem = ViewModelCommandFunction(0, model, PaymentRequestCreateViewModel::class.java, "onSendRequest", "onSendRequest()V", 0, 6)
            composer.o(sendItem)
        }
        composer.D()
        // Sending only calls the view model. Navigation follows later, when the success event
        // reaches the collector above.
        PaymentRequestReviewScreenKt.ReviewScreen(
            value,
            onNavigate,
            sendItem as () -> Unit,
            null,
            composer,
            0,
        )
        return Unit
    }
}
