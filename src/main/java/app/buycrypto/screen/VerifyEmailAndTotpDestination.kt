package app.buycrypto.screen

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.auth.TwoFactorPolicy
import app.chart.ShowPermissionPrompt
import app.checkout.CheckoutState
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel
import com.lordavo.app.navigation.routes.BuyCryptoRoute
import com.lordavo.app.navigation.routes.GraphRoute

/**
 * Buy-crypto flow destination with the code prompt; the next step comes from the checkout's two-factor settings.
 */
internal class VerifyEmailAndTotpDestination(private val entry: NavHostController) {
    @Composable
    operator fun invoke(
        p1: AnimatedContentScope,
        p2: NavBackStackEntry,
    ) {
        // The view model is scoped to the buy-crypto flow entry on the back stack. The flow entry
        // is looked up again only when the entry changes; getBackStackEntry throws if
        // BuyCryptoFlow is not on the back stack, so this destination must sit inside that graph.
        val ownerEntry = remember(p2) { entry.getBackStackEntry<GraphRoute.BuyCryptoFlow>() }
        val viewModel: BuyCryptoViewModel = hiltViewModel(ownerEntry)
        val checkoutState = viewModel.uiState.collectAsStateWithLifecycle().value as? CheckoutState.Content
        // Nothing is drawn until the state is Content; any other state renders an empty
        // destination.
        if (checkoutState != null) {
            val twoFactorSnapshot =
                TwoFactorPolicy.requirementFor(
                    checkoutState.pendingTransactionPrimaryMethods,
                    checkoutState.pendingTransactionRequiredMethods
                )
            BuyCryptoEventsEffect(entry, viewModel)
            // The back action is rebuilt only when the NavController instance changes, so
            // recompositions reuse the same callback.
            val onBack = remember(entry) { { entry.popBackStack(); Unit } }
            val code = remember(viewModel) { { context: Context -> viewModel.confirmWithPasskey(context) } }
            // The email step also takes the TOTP code; TOTP alone has its own step.
            val nextStep: Any? = when {
                twoFactorSnapshot.emailRequired -> BuyCryptoRoute.BuyEmailVerification
                twoFactorSnapshot.totpRequired -> BuyCryptoRoute.BuyTwoFactor
                else -> null
            }
            // The next step is part of the key, so a changed two-factor policy produces a fresh
            // action.
            val nextAction = remember(nextStep, entry) { { nextStep?.let { entry.navigate(it) }; Unit } }
            ShowPermissionPrompt(
                onBack = onBack,
                onPickCsv = code,
                onPrimaryClick = nextAction,
                importLoading = checkoutState.isQuoteLoading || checkoutState.isSubmitting,
                showPrimaryButton = nextStep != null,
                primaryButtonText = when (nextStep) {
                    // Only the email step gets its own label; every other step, including null,
                    // uses the second string.
                    BuyCryptoRoute.BuyEmailVerification -> stringResource(2131953308)
                    else -> stringResource(2131953300)
                },
            )
        }
    }
}
