package app.deposit.flow

import account.ui.AccountEditAvatarScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.lordavo.app.feature.account.viewmodel.AccountEditAvatarViewModel

/**
 * The profile picture screen (AccountRoute.EditAvatar), what DepositFlowContent kind 1 draws: its
 * view model from the destination's own owner; both the update and Back pop the screen.
 */
@Composable
fun EditAvatarRouteContent(navController: NavController) {
    val viewModel: AccountEditAvatarViewModel = hiltViewModel()
    AccountEditAvatarScreen(
        viewModel,
        remember(navController) { { navController.popBackStack(); Unit } },
        remember(navController) { { navController.popBackStack(); Unit } },
    )
}
