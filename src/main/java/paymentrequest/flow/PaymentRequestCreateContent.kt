package paymentrequest.flow

import Ad.ComposerSupport
import Ad.FlowNavigationAction2
import Ad.ViewModelCallback0
import Ad.ViewModelCallbackAdapter

import Bc.ViewModelFunctionReference
import Bc.ViewModelUnaryDispatcher

import Bg.NavigationSupport

import Gd.ViewModelCallback

import H7.StringFormatter

import T3.S_2
import T3.j
import T3.m_2

import V3.n_2

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.navigation.routes.GraphRoute

import payment.ui.PaymentRequestCreateUiState

import app.payment.ui.PaymentRequestScreen

import mf.o_2

import t0.k_2

import yf.D_2

/**
 * Screen for entering a payment request. It works against the view model held by the payment
 * request flow's graph entry, not by this screen's own back-stack entry.
 */
class PaymentRequestCreateContent(
    private val navController: S_2,
) : o_2<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, backStackEntry: Any?, composerArg: Any?, changedFlags: Any?): Any {
        val entry = backStackEntry as j?
        val composer = composerArg as k_2
        val changed = ComposerSupport.applyFilter(changedFlags as Number, composer, -1281798382, entry)
        var parentEntry = composer.v()
        val empty = k_2.a_2.a
        if (changed || parentEntry == empty) {
            // Find the payment request flow's graph entry on the back stack, newest first.
            val routeId = n_2.b(GraphRoute.PaymentRequestFlow.serializer())
            // This fails first if the flow route is not in the graph at all, before the back stack
            // is searched. The two failures carry different messages.
            m_2.e(navController.k(), routeId, true, null) ?: throw IllegalArgumentException(
                NavigationSupport.buildRouteMessage(
                    GraphRoute.PaymentRequestFlow::class.java,
                    StringBuilder("Destination with route "),
                    " cannot be found in navigation graph ",
                    navController
                )
            )
            val backStack = navController.i.a.value as List<*>
            // Starting the iterator at size makes the first previous() return the last, most
            // recent entry.
            val iterator = backStack.listIterator(backStack.size)
            while (true) {
                if (!iterator.hasPrevious()) {
                    // Reaching the bottom without a match leaves null, which requireNotNull below
                    // turns into an IllegalArgumentException.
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
            // The graph and back-stack lookup only reruns when applyFilter reports a change or the
            // stored slot is still empty.
            composer.o(parentEntry)
        }
        val flowEntry = parentEntry as j?
        val factory = StringFormatter.createViewModelFactory(composer, 1890788296, flowEntry, composer, 1729797275)
        val extras = if (flowEntry != null) flowEntry.defaultViewModelCreationExtras else K2.a_2.a_3.b
        // The review and status screens pass the same flow entry and the same class, so all three
        // screens address one view model.
        val viewModel = L2.b_2.b(PaymentRequestCreateViewModel::class.java, flowEntry, null, factory, extras, composer)
        composer.H()
        composer.H()
        val model = viewModel as PaymentRequestCreateViewModel
        val collectAsStateWithLifecycleHelper = J2.b_2.a(model.uiState, composer)
        composer.J(-1281787826)
        // The effect lambda captures both model and navController, so it is rebuilt when either of
        // them changes.
        var invalid = composer.x(model) or composer.x(navController)
        var remembered = composer.v()
        if (invalid || remembered == empty) {
            val block: suspend D_2.() -> Unit = { PaymentRequestCreateEffect(model = model, navController = navController) }
            remembered = block
            composer.o(remembered)
        }
        val effect = remembered as suspend D_2.() -> Unit
        composer.D()
        // Keyed on model, so a new model instance restarts the collection effect.
        t0.N_2.g(model, effect, composer)
        val state = collectAsStateWithLifecycleHelper.value as PaymentRequestCreateUiState
        composer.J(-1281762334)
        invalid = composer.x(navController)
        remembered = composer.v()
        if (invalid || remembered == empty) {
            remembered = FlowNavigationAction2(navController, 12)
            composer.o(remembered)
        }
        val onNavigate = remembered as () -> Unit
        composer.D()
        composer.J(-1281760197)
        invalid = composer.x(model)
        remembered = composer.v()
        if (invalid || remembered == empty) {
            // The name and signature strings must match onEmailChanged(String) on the view model
            // if that method is renamed or retyped.
            remembered = ViewModelUnaryDispatcher(1, model, PaymentRequestCreateViewModel::class.java, "onEmailChanged", "onEmailChanged(Ljava/lang/String;)V", 0, 9)
            composer.o(remembered)
        }
        val onEmailChange = remembered as (Any?) -> Unit
        composer.D()
        composer.J(-1281758244)
        invalid = composer.x(model)
        remembered = composer.v()
        if (invalid || remembered == empty) {
            remembered = ViewModelCallbackAdapter(1, model, PaymentRequestCreateViewModel::class.java, "onAmountChanged", "onAmountChanged(Ljava/lang/String;)V", 0, 10)
            composer.o(remembered)
        }
        val onAmountChange = remembered as (Any?) -> Unit
        composer.D()
        composer.J(-1281756326)
        invalid = composer.x(model)
        remembered = composer.v()
        if (invalid || remembered == empty) {
            remembered = ViewModelFunctionReference(1, model, PaymentRequestCreateViewModel::class.java, "onNoteChanged", "onNoteChanged(Ljava/lang/String;)V", 0, 8)
            composer.o(remembered)
        }
        val onNoteChange = remembered as (Any?) -> Unit
        composer.D()
        composer.J(-1281754309)
        invalid = composer.x(model)
        remembered = composer.v()
        if (invalid || remembered == empty) {
            // The signature string names the Currency type. Keep it in step with selectCurrency's
            // parameter.
            remembered = ViewModelCallback(1, model, PaymentRequestCreateViewModel::class.java, "selectCurrency", "selectCurrency(Lcom/lordavo/app/domain/currency/model/Currency;)V", 0, 5)
            composer.o(remembered)
        }
        val onCurrencySelected = remembered as (Any?) -> Unit
        composer.D()
        composer.J(-1281752356)
        invalid = composer.x(model)
        remembered = composer.v()
        if (invalid || remembered == empty) {
            remembered = ViewModelCallback0(0, model, PaymentRequestCreateViewModel::class.java, "onReviewRequest", "onReviewRequest()V", 0, 6)
            composer.o(remembered)
        }
        val onReviewRequest = remembered as () -> Unit
        composer.D()
        // Arguments are positional: state, back navigation, then the email, amount, note, currency
        // and review callbacks.
        PaymentRequestScreen.PaymentRequestContent(
            state,
            onNavigate,
            onEmailChange,
            onAmountChange,
            onNoteChange,
            onCurrencySelected,
            onReviewRequest,
            null,
            composer,
            0
        )
        return Unit
    }
}
