/*
 * Hosts the change-password content with a view model bound to the ChangePassword back stack
 * entry, and routes its events to navigation.
 */
package app.account.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel
import com.lordavo.app.navigation.routes.AccountRoute
import account.ui.ChangePasswordContent

@Composable
fun ChangePasswordScreen(navController: NavHostController, entry: NavBackStackEntry) {
    val backStackEntry = remember(entry) {
        // Throws if ChangePassword is not on the back stack, so this screen must sit inside that
        // route.
        navController.getBackStackEntry<AccountRoute.ChangePassword>()
    }
    val viewModel = hiltViewModel<AccountChangePasswordViewModel>(backStackEntry)
    ChangePasswordEventsEffect(navController, viewModel)

    ChangePasswordContent(
        model = viewModel,
        onCancel = { navController.popBackStack() }
    )
}
