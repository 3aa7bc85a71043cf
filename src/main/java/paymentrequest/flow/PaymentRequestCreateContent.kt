package paymentrequest.flow

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.drop

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.PaymentRequestRoute

import payment.ui.PaymentNavigation

import app.payment.ui.PaymentRequestContent

/**
 * Screen for entering a payment request. It works against the view model held by the payment
 * request flow's graph entry, not by this screen's own back-stack entry.
 */
class PaymentRequestCreateContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Find the payment request flow's graph entry on the back stack, newest first.
        // This fails first if the flow route is not in the graph at all, before the back stack
        // is searched. The two failures carry different messages.
        val parentEntry = remember(backStackEntry) { navController.getBackStackEntry<GraphRoute.PaymentRequestFlow>() }
        // The review and status screens pass the same flow entry and the same class, so all three
        // screens address one view model.
        val model = hiltViewModel<PaymentRequestCreateViewModel>(parentEntry)
        // The effect lambda captures both model and navController, so it is rebuilt when either of
        // them changes.
        // Keyed on model, so a new model instance restarts the collection effect.
        LaunchedEffect(model, navController) { PaymentRequestCreateEffect(model = model, navController = navController) }
        val state by model.uiState.collectAsStateWithLifecycle()
        // Arguments are positional: state, back navigation, then the email, amount, note, currency
        // and review callbacks.
        PaymentRequestContent(
            state,
            { navController.popBackStack() },
            model::onEmailChanged,
            model::onAmountChanged,
            model::onNoteChanged,
            model::selectCurrency,
            model::onReviewRequest,
        )
    }
}

/** Opens the review when the view model asks for it (onReviewRequest found the form complete). */
internal suspend fun PaymentRequestCreateEffect(model: PaymentRequestCreateViewModel, navController: NavHostController) {
    // The replayed event was handled by the screen that saw it, so a new screen skips it.
    model.navEvents.drop(model.navEvents.replayCache.size).collect { value ->
        if (value == PaymentNavigation.NavigateToConfirm) {
            navController.navigate(PaymentRequestRoute.Confirm) { launchSingleTop = true }
        }
    }
}
