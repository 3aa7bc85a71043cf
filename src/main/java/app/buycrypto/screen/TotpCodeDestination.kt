package app.buycrypto.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.checkout.CheckoutState
import app.verification.CodeVerificationContent
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.navigation.routes.GraphRoute

/**
 * Buy-crypto flow destination for entering the TOTP code.
 */
internal class TotpCodeDestination(private val entry: NavHostController) {
    @Composable
    operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        // The view model is scoped to the buy-crypto flow entry on the back stack. The flow entry
        // is looked up again only when the entry changes; getBackStackEntry throws if
        // BuyCryptoFlow is absent from the back stack.
        val ownerEntry = remember(p2) { entry.getBackStackEntry<GraphRoute.BuyCryptoFlow>() }
        val viewModel: BuyCryptoViewModel = hiltViewModel(ownerEntry)
        val checkoutState = viewModel.uiState.collectAsStateWithLifecycle().value as? CheckoutState.Content
        // Nothing is drawn until the state is Content; any other state leaves the destination
        // empty.
        if (checkoutState != null) {
            BuyCryptoEventsEffect(entry, viewModel)
            // Rebuilt only when the NavController instance changes, so recompositions keep the
            // same back callback.
            val onBack = remember(entry) { { entry.popBackStack(); Unit } }
            BackHandler(onBack = onBack)
            val onCodeChanged = remember(viewModel) { { code: String -> viewModel.onTotpCodeChanged(code) } }
            // The submit action captures checkoutState, so it is rebuilt for every new state
            // instance rather than acting on an older snapshot.
            val submitCallback = remember(viewModel, checkoutState) {
                { viewModel.submitTotpCode(checkoutState.pendingTotpCode) }
            }
            val onDismiss = remember(entry) { { entry.popBackStack(); Unit } }
            // Only the TOTP code, its callbacks, the busy flag and the code error come from state;
            // the remaining slots keep their defaults.
            CodeVerificationContent(
                code = checkoutState.pendingTotpCode,
                onCodeChange = onCodeChanged,
                onSubmit = submitCallback,
                onBack = onDismiss,
                isInputEnabled = true,
                isSubmitting = checkoutState.isSubmitting,
                isError = checkoutState.isPendingTotpCodeInvalid,
            )
        }
    }
}
