package app.navigation.actions

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.buycrypto.navigation.PayoutState
import app.verification.CodeVerificationContent
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.navigation.routes.GraphRoute

/**
 * The authenticator code of the sell flow (AlraRexRoute.SellTwoFactor). Nothing is drawn, and no
 * navigation events are collected, until uiState is PayoutState.Content.
 */
class AlraRexFlowContent3(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    // This shares the view model scoped to the AlraRexFlow graph entry, so all steps see one
    // state. getBackStackEntry throws if that graph is not on the back stack.
    val parentEntry = remember(backStackEntry) {
        navController.getBackStackEntry<GraphRoute.AlraRexFlow>()
    }
    val viewModel: AlraRexViewModel = hiltViewModel(parentEntry)
    val payoutState by viewModel.uiState.collectAsStateWithLifecycle()
    (payoutState as? PayoutState.Content)?.let { contentState ->
        AlraRexEventsEffect(navController, viewModel)
        // System back pops one entry, just like the screen's own back action.
        BackHandler(
            onBack = remember(navController) {
                object : () -> Unit {
                    override fun invoke() {
                        navController.popBackStack()
                    }
                }
            }
        )
        CodeVerificationContent(
            code = contentState.pendingTotpCode,
            onCodeChange = remember(viewModel) {
                object : (String) -> Unit {
                    override fun invoke(p1: String) = viewModel.onTotpCodeChanged(p1)
                }
            },
            onSubmit = remember(viewModel, contentState) {
                // Keyed on contentState, so the code submitted is the latest one rather than the
                // one from first composition.
                object : () -> Unit {
                    override fun invoke() = viewModel.submitTotpCode(contentState.pendingTotpCode)
                }
            },
            onBack = remember(navController) {
                object : () -> Unit {
                    override fun invoke() {
                        navController.popBackStack()
                    }
                }
            },
            isInputEnabled = !contentState.isSubmitting,
            isSubmitting = contentState.isSubmitting,
            isError = contentState.isPendingTotpCodeInvalid,
        )
    }
    }
}
