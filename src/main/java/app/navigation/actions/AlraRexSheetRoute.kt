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
import androidx.navigation.NavController
import app.sell.twofactor.SellTwoFactorMethodContent
import app.alrarex.actions.TwoFactorRequirement
import app.alrarex.actions.resolveTwoFactorPolicy
import app.alrarex.state.AlraRexState
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import kotlinx.coroutines.launch

/**
 * Returns the two-factor sheet destination of the sell flow.
 */
fun AlraRexSheetRoute(
    navController: NavController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = content@{ backStackEntry ->
    val parentEntry =
        remember(backStackEntry) {
            // Looks up the same flow-scoped entry as AlraRexRoute, so both screens share one
            // view model and one state.
            navController.getBackStackEntry<GraphRoute.AlraRexFlow>()
        }
    val viewModel: AlraRexViewModel = hiltViewModel(parentEntry)
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Nothing is drawn until the state is Content.
    val contentState = state as? AlraRexState.Content ?: return@content
    // The policy is rebuilt from the primary and required methods on every recomposition, so it
    // follows the latest state.
    val twoFactorPolicy =
        resolveTwoFactorPolicy(
            contentState.pendingTransactionPrimaryMethods,
            contentState.pendingTransactionRequiredMethods,
        )
    AlraRexFlowEventsEffect(navController, viewModel)
    val onBackClick: () -> Unit = remember(navController) { { navController.popBackStack() } }
    val onContinueClick: (Context) -> Unit =
        remember(viewModel) {
            { context: Context ->
                viewModel.viewModelScope.launch { viewModel.onSubmit(context) }
            }
        }
    val authRequirement = twoFactorPolicy.requirement
    val onDismissSheet: () -> Unit =
        remember(authRequirement, navController) { { navController.popBackStack() } }
    val otpHint =
        when (authRequirement) {
            // Only EmailAndTotp gets its own hint; every other requirement, including none, uses
            // the second string.
            TwoFactorRequirement.EmailAndTotp -> stringResource(2131953308)
            else -> stringResource(2131953300)
        }
    // requires2FA is false only when the policy has no requirement.
    SellTwoFactorMethodContent(
        onBackClick = onBackClick,
        onContinueClick = onContinueClick,
        onDismissSheet = onDismissSheet,
        requiresSixDigitOtp = contentState.isSubmitting || contentState.isSendingEmailCode,
        requires2FA = authRequirement != null,
        otpHint = otpHint,
    )
}
