package app.exchange.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.exchange.state.ExchangeState
import app.verification.CodeVerificationContent
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import com.lordavo.app.navigation.routes.ExchangeRoute
import com.lordavo.app.navigation.routes.GraphRoute

@Composable
fun ExchangeDestination(
    navController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // The view model is shared through the main graph's back stack entry
    val parentEntry = remember(backStackEntry) {
        // Throws if the main graph entry is not on the back stack. Keyed on this entry, so the
        // lookup runs once per destination.
        navController.getBackStackEntry<GraphRoute.Main>()
    }
    val viewModel: ExchangeViewModel = hiltViewModel(parentEntry)
    val state by viewModel.state.collectAsState()
    // Any state other than Content leaves the code empty and both flags false.
    val content = state as? ExchangeState.Content
    val exchangeCompleteData = content?.createResult

    // Side effects — navigation after successful exchange
    LaunchedEffect(exchangeCompleteData) {
        // Runs again whenever the result changes. A null result never navigates.
        if (exchangeCompleteData != null) {
            navController.navigate(ExchangeRoute.ExchangeComplete) {
                // Dropping the confirm step inclusively also removes this verification step; the
                // create step below stays for Home and Exchange Again.
                popUpTo(ExchangeRoute.ExchangeConfirm) { inclusive = true }
            }
        }
    }

    BackHandler { navController.popBackStack() }

    // TOTP step
    CodeVerificationContent(
        code = content?.pendingTotpCode ?: "",
        onCodeChange = { viewModel.onTotpCodeChanged(it) },
        onSubmit = { viewModel.onSubmitVerification() },
        onBack = { navController.popBackStack() },
        isInputEnabled = content != null,
        isSubmitting = content?.isSubmitting == true,
        isError = content?.isPendingTotpCodeInvalid == true
    )
}
