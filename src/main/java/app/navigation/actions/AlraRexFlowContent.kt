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
import androidx.navigation.NavHostController
import app.buycrypto.navigation.PayoutState
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import sellcryptoscreen.AlraRexScreen

/** Sell-crypto screen content; the view model is scoped to the flow graph's back stack entry. */
class AlraRexFlowContent(val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The back stack search runs only when the entry changed; getBackStackEntry throws when the
        // sell-crypto graph is not on the back stack, so this content must be hosted inside it.
        val parentEntry = remember(entry) { navController.getBackStackEntry<GraphRoute.AlraRexFlow>() }
        // Passing the flow entry as owner keeps the instance alive while the flow stays on the
        // back stack, not just this destination.
        val model: AlraRexViewModel = hiltViewModel(parentEntry)
        val uiState by model.uiState.collectAsStateWithLifecycle()
        // The resume callback is rebuilt only when parent or model changes, so the lifecycle
        // effect keeps a stable lambda.
        val resumeCallback = remember(parentEntry, model) { OnResumeAction(0, parentEntry, model) }
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME, onEvent = resumeCallback)
        // Loading or error states render nothing here; only Content draws the screen.
        val content = uiState as? PayoutState.Content ?: return
        val backCallback = remember(navController) { BackNavigation(navController, 0) }
        // The action callback captures both model and controller, so a change in either
        // rebuilds it.
        val actionCallback = remember(model, navController) { ViewModelNavAction(model, navController, 0) }
        val exitCallback = remember(navController) { ExitNavigation(navController, 0) }
        AlraRexScreen.content(content, backCallback, actionCallback, exitCallback, null)
    }
}
