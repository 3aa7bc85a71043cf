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

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.navigation.routes.GraphRoute

import app.payment.ui.PaymentRequestContent

/**
 * Review step of the flow. It resolves the same flow graph entry as the create screen, so it reads
 * the values entered there.
 */
class PaymentRequestReviewContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Find the payment request flow's graph entry on the back stack, newest first.
        // These are the same two checks as on the create screen: the route must exist in the
        // graph, and an entry for it must be on the back stack.
        val parentEntry = remember(backStackEntry) { navController.getBackStackEntry<GraphRoute.PaymentRequestFlow>() }
        // Using the flow entry as owner, this screen reaches the same view model the create screen
        // filled in.
        val model = hiltViewModel<PaymentRequestCreateViewModel>(parentEntry)
        // Moving to the success route is driven by view-model events, not by the send callback
        // itself.
        // Collection restarts only when model changes.
        LaunchedEffect(model, navController) { collectPaymentRequestSuccess(model, navController) }
        val value by model.uiState.collectAsStateWithLifecycle()
        // Sending only calls the view model. Navigation follows later, when the success event
        // reaches the collector above.
        PaymentRequestContent(
            value,
            { navController.popBackStack() },
            model::onSendRequest,
        )
    }
}
