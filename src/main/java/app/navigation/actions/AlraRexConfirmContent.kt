/*
 * Shows the confirm step of the AlraRex flow using the view model held by the AlraRexFlow graph
 * entry, and maps the screen's cancel, restart and confirm callbacks to back stack changes.
 * Nothing is drawn until uiState is PayoutState.Content. The edit action and the depth of the
 * confirm pop both depend on whether the last exchange result has a transaction id.
 */
package app.navigation.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.buycrypto.navigation.PayoutState
import app.sell.review.ConfirmScreen
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.navigation.routes.GraphRoute

@Composable
internal fun AlraRexConfirmContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // The graph entry owns the view model, so this step reads the same state as the other AlraRex
    // steps.
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry<GraphRoute.AlraRexFlow>()
    }
    val vm: AlraRexViewModel = hiltViewModel(parentEntry)
    val state by vm.uiState.collectAsStateWithLifecycle()
    (state as? PayoutState.Content)?.let { content ->
        ConfirmScreen(
            content = content,
            onCancel = remember(navController) {
                object : () -> Unit {
                    override fun invoke() {
                        navController.popBackStack()
                    }
                }
            },
            onEnsurePersistentPaymentId = remember(navController) {
                object : () -> Unit {
                    /**
                     * Navigating to the graph while popping its existing instance inclusively
                     * restarts the flow on a new graph entry instead of stacking a second copy.
                     */
                    override fun invoke() = navController.navigate(GraphRoute.AlraRexFlow) { popUpTo<GraphRoute.AlraRexFlow> { inclusive = true } }
                }
            },
            onConfirm = remember(content, navController) {
                object : () -> Unit {
                    override fun invoke() {
                        // Once a transaction exists, the whole AlraRexFlow graph is popped
                        // along with its root. Without one, only this screen is popped.
                        if (content.lastExchangeResult?.transactionId != null) {
                            navController.popBackStack<GraphRoute.AlraRexFlow>(inclusive = true)
                        } else {
                            navController.popBackStack()
                        }
                    }
                }
            },
            showEditAction = content.lastExchangeResult?.transactionId != null
        )
    }
}
