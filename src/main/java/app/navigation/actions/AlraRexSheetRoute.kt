package app.navigation.actions

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.auth.TwoFactorPolicy
import app.buycrypto.navigation.PayoutState
import app.chart.ShowPermissionPrompt
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.navigation.routes.AlraRexRoute
import com.lordavo.app.navigation.routes.GraphRoute
import kotlinx.coroutines.launch

/**
 * The two-factor method step of the sell flow (AlraRexRoute.SellTwoFactorMethod): a passkey, or
 * the codes the challenge asks for.
 */
class AlraRexSheetRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
    val parentEntry =
        remember(backStackEntry) {
            // Looks up the same flow-scoped entry as AlraRexRoute, so both screens share one
            // view model and one state.
            navController.getBackStackEntry<GraphRoute.AlraRexFlow>()
        }
    val viewModel: AlraRexViewModel = hiltViewModel(parentEntry)
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Nothing is drawn until the state is Content.
    val contentState = state as? PayoutState.Content ?: return
    // The policy is rebuilt from the primary and required methods on every recomposition, so it
    // follows the latest state.
    val twoFactorPolicy =
        TwoFactorPolicy.requirementFor(
            contentState.pendingTransactionPrimaryMethods,
            contentState.pendingTransactionRequiredMethods,
        )
    AlraRexEventsEffect(navController, viewModel)
    val onBackClick: () -> Unit = remember(navController) { { navController.popBackStack() } }
    val onContinueClick: (Context) -> Unit =
        remember(viewModel) {
            { context: Context ->
                viewModel.viewModelScope.launch { viewModel.onSubmit(context) }
            }
        }
    // The email step also takes the authenticator code; the authenticator alone has its own step.
    val nextStep: Any? = when {
        twoFactorPolicy.emailRequired -> AlraRexRoute.SellEmailVerification
        twoFactorPolicy.totpRequired -> AlraRexRoute.SellTwoFactor
        else -> null
    }
    val onCodesClick: () -> Unit = remember(nextStep, navController) { { nextStep?.let { navController.navigate(it) } } }
    val otpHint =
        when (nextStep) {
            // Only the email step gets its own hint; every other step, including none, uses
            // the second string.
            AlraRexRoute.SellEmailVerification -> stringResource(2131953308)
            else -> stringResource(2131953300)
        }
    ShowPermissionPrompt(
        onBack = onBackClick,
        onPickCsv = onContinueClick,
        onPrimaryClick = onCodesClick,
        importLoading = contentState.isSubmitting || contentState.isSendingEmailCode,
        showPrimaryButton = nextStep != null,
        primaryButtonText = otpHint,
    )
    }
}
