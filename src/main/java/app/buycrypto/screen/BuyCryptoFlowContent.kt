/*
 * Renders the buy-crypto form within a navigation flow, binding a view model owned by the flow's
 * graph entry, collecting its state with lifecycle awareness, and routing form callbacks to
 * view-model methods.
 */
package app.buycrypto.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.buycrypto.form.BuyCryptoFormScreen
import app.checkout.CheckoutState
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.navigation.routes.GraphRoute

/**
 * Reuses BuyCryptoViewModel via the parent flow's scoped view model store.
 */
@Composable
internal fun BuyCryptoFlowContent(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry? = null,
) {
    // The view model is scoped to the BuyCryptoFlow graph entry, looked up again whenever the entry changes.
    val flowEntry = remember(backStackEntry) { navController.getBackStackEntry<GraphRoute.BuyCryptoFlow>() }
    // Using the graph entry as owner keeps one instance for as long as that entry lives.
    val viewModel = hiltViewModel<BuyCryptoViewModel>(flowEntry)

    val state by viewModel.uiState
        .collectAsStateWithLifecycle()

    // A local copy lets the smart cast below apply, since a delegated property cannot be
    // smart-cast.
    val currentState = state
    // Other states render nothing, so event collection and the resume refresh stop outside
    // content.
    if (currentState is CheckoutState.Content) {
        BuyCryptoEventsEffect(navController, viewModel)

        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.onResume() }

        BuyCryptoFormScreen(
            content = currentState,
            onBack = { navController.popBackStack() },
            onSubmit = viewModel::onConfirmPurchase,
            onConfirm = viewModel::refreshQuote,
            onTimerExpired = viewModel::refreshQuote,
            onCodeChanged = viewModel::onEmailCodeChanged,
            onResendCode = viewModel::onEmailResendClicked,
        )
    }
}
