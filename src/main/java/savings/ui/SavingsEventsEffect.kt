package savings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import app.savings.SavingsEffect
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel
import com.lordavo.app.navigation.routes.SavingsFlowRoute
import kotlinx.coroutines.flow.drop

/**
 * Effect listener para [SavingsEffect].
 *
 * Efeitos:
 * - NavigateToSavingsReward -> popBackStack
 * - NavigateToSubmitApplication -> navega para SubmitApplication
 * - NavigateToCongratulations -> navega para Congratulations
 * - CopyHistoryId -> [onCopyHistoryId]
 * - ShowToast -> [SavingsViewModel.report]
 */
@Composable
fun SavingsEventsEffect(
    navController: NavHostController,
    model: SavingsViewModel,
    onCopyHistoryId: (historyId: String) -> Unit
) {
    // Keyed on model, so collection restarts only when a different view model is passed. It is
    // cancelled when this composable leaves composition.
    LaunchedEffect(model) {
        // Suspends for as long as the effect runs, handling each effect in emission order. The
        // replayed effect was handled by the screen that saw it, so a new screen skips it.
        model.navigationState.drop(model.navigationState.replayCache.size).collect { effect ->
            when (effect) {
                // Reward goes back by popping the stack rather than pushing a route.
                SavingsEffect.NavigateToSavingsReward -> navController.popBackStack()
                SavingsEffect.NavigateToSubmitApplication -> navController.navigate(SavingsFlowRoute.SubmitApplication)
                SavingsEffect.NavigateToCongratulations -> navController.navigate(SavingsFlowRoute.Congratulations)
                is SavingsEffect.CopyHistoryId -> onCopyHistoryId(effect.id)
                is SavingsEffect.ShowToast -> model.report(
                    message = effect.message,
                    kind = effect.type
                )
            }
        }
    }
}
