/*
 * Renders the payment request list inside the payment request flow graph and shows a bottom action
 * sheet for the request the user taps. The create view model is scoped to the graph's back stack
 * entry, and the list view model is scoped to the current entry. The tapped id is kept in saveable
 * state. On each recomposition it is resolved against the list state, and the sheet appears only
 * while that lookup finds a request. Sheet actions either clear the selection, navigate, or delete
 * and then clear.
 */
package paymentrequest.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestListViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.PaymentRequestRoute
import paymentscreens.PaymentRequestListRoute
import paymentscreens.deleteRequest
import paymentscreens.showBottomAction

object PaymentRequestFlowComposable {

    @Composable
    operator fun invoke(
        navController: NavController,
        backStackEntry: NavBackStackEntry
    ) {
        // The create view model is shared across the whole payment request flow graph
        val parentEntry = remember(backStackEntry) {
            // getBackStackEntry throws if the flow graph is not on the back stack. The remember
            // key means the lookup repeats only when backStackEntry changes.
            navController.getBackStackEntry<GraphRoute.PaymentRequestFlow>()
        }
        val viewModel = hiltViewModel<PaymentRequestCreateViewModel>(parentEntry)

        val listViewModel = hiltViewModel<PaymentRequestListViewModel>()

        val state = listViewModel.state.collectAsStateWithLifecycle()

        // rememberSaveable keeps the selected id across configuration changes, and null means no
        // sheet is shown.
        val selectedRequestId = rememberSaveable { mutableStateOf<String?>(null) }

        PaymentRequestListRoute(
            viewModel = listViewModel,
            onClose = { navController.popBackStack() },
            onCreateRequest = { navController.navigate(PaymentRequestRoute.Create) },
            onRequestClicked = { requestId -> selectedRequestId.value = requestId })

        // The detail object from state wins only when its id matches the selection; otherwise
        // items is searched. For example, with selection "r2" and detail "r1", items is searched,
        // and if "r2" is gone from items the result is null and the sheet closes.
        val selectedRequest = state.value.selectedRequestForDetail?.takeIf { it.id == selectedRequestId.value }
            ?: selectedRequestId.value?.let { requestId -> state.value.items.find { request -> request.id == requestId } }

        // Delete and share clear the selection, which removes the sheet on the next recomposition.
        selectedRequest?.let { request ->

            showBottomAction(
                request = request,
                onShare = { selectedRequestId.value = null },
                onNavigateInvoice = { navController.navigate(PaymentRequestRoute.Receipt(it.id)) },
                onNavigateToCreate = { selected ->
                    selectedRequestId.value = null
                    navController.navigate(PaymentRequestRoute.Create)
                },
                onDelete = { selectedRequestId.value?.let { listViewModel.deleteRequest(requestId = it) }; selectedRequestId.value = null })
        }

    }
}
