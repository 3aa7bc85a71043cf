/*
 * Turns the view model's one-off navigation events into navigation controller calls. It collects
 * navigationFlow for as long as this composable stays in composition.
 */
package app.feature.withdrawcash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import com.lordavo.app.navigation.routes.WithdrawCashRoute
import app.filter.NavigationEvent

@Composable
fun WithdrawCashEventsEffect(
    navController: NavHostController,
    viewModel: WithdrawCashViewModel,
) {
    // Keyed on viewModel, so collection restarts only when a different view model instance is
    // passed in.
    LaunchedEffect(viewModel) {
        viewModel.navigationFlow.collect { event ->
            when (event) {
                NavigationEvent.NavigateToConfirm ->
                    navController.navigate(WithdrawCashRoute.WithdrawConfirm)

                NavigationEvent.NavigateToTwoFactor ->
                    navController.navigate(WithdrawCashRoute.WithdrawTwoFactor)

                NavigationEvent.NavigateToComplete ->
                    navController.navigate(WithdrawCashRoute.WithdrawComplete) {
                        // Pops the stack back through WithdrawCreate, including it. Pressing back
                        // from the completion screen then leaves the flow instead of returning to
                        // the form or to the confirm and two-factor steps.
                        popUpTo<WithdrawCashRoute.WithdrawCreate> { inclusive = true }
                    }

                is NavigationEvent.OpenReceipt ->
                    navController.navigate(WithdrawCashRoute.WithdrawReceipt(event.filePath))

                is NavigationEvent.ShowToast ->
                    viewModel.reportError(event.message)
            }
        }
    }
}
