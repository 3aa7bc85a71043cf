/*
 * Builds the navigation destination body for the sell confirmation screen of the AlraRex flow. It
 * resolves the view model shared across the flow graph, collects its UI state, and renders
 * AlraRexConfirmScreen only once that state is PayoutState.Content. Each screen callback forwards
 * to one view model method. The body also installs the flow's event handling and calls the view
 * model's onResume on every resume.
 */
package app.navigation.actions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.sell.review.AlraRexConfirmScreen
import app.buycrypto.navigation.PayoutState
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import kotlinx.coroutines.launch

/**
 * Returns the body as a lambda instead of being composable itself, so it can be handed to a
 * destination builder; the content label lets that body return early.
 */
fun AlraRexRoute(
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = content@{ backStackEntry ->
    val parentEntry =
        remember(backStackEntry) {
            // Scopes the view model to the AlraRexFlow graph entry, so every screen in the flow
            // shares one AlraRexViewModel. Remembering by backStackEntry avoids repeating the
            // lookup on each recomposition.
            navController.getBackStackEntry<GraphRoute.AlraRexFlow>()
        }
    val viewModel: AlraRexViewModel = hiltViewModel(parentEntry)
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // While the state is not Content, nothing is drawn, and neither the events effect nor the
    // resume effect below is registered.
    val contentState = state as? PayoutState.Content ?: return@content
    AlraRexEventsEffect(navController, viewModel)
    // Fires on every ON_RESUME event, including the first one after entering composition and each
    // return from the background.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onResume()
    }
    // Keying on navController keeps the same lambda instance across recompositions; back pops this
    // screen off the stack.
    val onBackClick: () -> Unit = remember(navController) { { navController.popBackStack() } }
    val context = LocalContext.current
    // Submission runs in the view model's scope, so it keeps going if this screen leaves
    // composition. The trailing Unit makes the lambda return Unit instead of the launched Job.
    val onPaymentClick: () -> Unit = remember(viewModel, navController) { { viewModel.viewModelScope.launch { viewModel.onSubmit(context) }; Unit } }
    val onSellConfirmVisible: () -> Unit = remember(viewModel) { { viewModel.onSellConfirmVisible() } }
    val onEmailCodeChanged: (String) -> Unit =
        remember(viewModel) { { value: String -> viewModel.onEmailCodeChanged(value) } }
    val onEmailResendClicked: () -> Unit = remember(viewModel) { { viewModel.onEmailResendClicked() } }
    AlraRexConfirmScreen(
        content = contentState,
        onPairChart = onBackClick,
        onSubmit = onPaymentClick,
        onCheckoutExpired = onSellConfirmVisible,
        onPendingEmailVerificationCodeChange = onEmailCodeChanged,
        onSendEmailVerificationCode = onEmailResendClicked,
    )
}
