package app.exchange.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lordavo.app.R
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.navigation.routes.ExchangeRoute
import com.lordavo.app.navigation.routes.GraphRoute
import app.verification.CodeVerificationContent
import app.exchange.state.ExchangeState

/**
 * Email and TOTP entry step. The policy (whether both codes are asked for) is null whenever the
 * state is not Content.
 */
internal fun emailAndTotpScreenContent(
    backStackEntry: NavController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    // The view model is scoped to the main graph entry so every exchange step shares it
    val parentEntry = remember(entry) { backStackEntry.getBackStackEntry<GraphRoute.Main>() }
    val exchangeViewModel = hiltViewModel<ExchangeViewModel>(parentEntry)

    val exchangeState by exchangeViewModel.uiState.collectAsStateWithLifecycle()
    val content = exchangeState as? ExchangeState.Content
    val completedResult = content?.createResult
    val twoFactorPolicy = content?.let {
        // Resolved again on every recomposition from the pending challenge's required methods, so
        // the label and the verify action follow the latest state.
        "email" in it.pendingTransactionRequiredMethods && "totp" in it.pendingTransactionRequiredMethods
    }

    ExchangeCompleteEffect(
        completedResult = completedResult,
        backStackEntry = backStackEntry
    )

    CodeVerificationContent(
        code = content?.pendingEmailVerificationCode.orEmpty(),
        onBack = { backStackEntry.navigateUp() },
        onCodeChange = { exchangeViewModel.onEmailCodeChanged(it) },
        onSubmit = {
            if (twoFactorPolicy != null) {
                // Verify moves on only when a policy is known. Without Content state the click
                // does nothing.
                backStackEntry.navigate(ExchangeRoute.ExchangeEmailVerification)
            }
        },
        isError = content?.isPendingTotpCodeInvalid == true,
        isInputEnabled = twoFactorPolicy != null,
        isSubmitting = false,
        subtitle = when (twoFactorPolicy) {
            // Only this policy asks for both codes at once.
            true -> stringResource(R.string.enter_both_code)
            // A single code and a missing policy share the single-code label.
            false,
            null -> stringResource(R.string.enter_verification_code)
        }
    )
}
