package paymentrequest.flow

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.PaymentRequestRoute

import app.payment.ui.ActionsBar

/**
 * Final step of the flow. It shows the actions bar and moves to the receipt route when the view
 * model emits the matching event.
 */
class PaymentRequestStatusContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Find the payment request flow's graph entry on the back stack, newest first.
        // The flow route must be in the graph and its entry on the back stack, otherwise
        // composing this screen throws.
        val parentEntry = remember(backStackEntry) { navController.getBackStackEntry<GraphRoute.PaymentRequestFlow>() }
        // This is resolved against the flow entry like the create and review screens, so state
        // from the earlier steps stays available here.
        val model = hiltViewModel<PaymentRequestCreateViewModel>(parentEntry)
        // Receipt navigation is event-driven, and the effect restarts if model or
        // navController changes.
        LaunchedEffect(model, navController) { collectPaymentRequestReceipt(model, navController) }
        // The request is sent: Back and the primary action return to the list, not to the review.
        val toList = { navController.popBackStack(PaymentRequestRoute.List, inclusive = false); Unit }
        BackHandler(onBack = toList)
        val value by model.uiState.collectAsStateWithLifecycle()
        // Primary and secondary callbacks are keyed on navController only, because neither
        // captures the model.
        ActionsBar(
            value,
            toList,
            { navController.popBackStack() },
        )
    }
}
