package withdrawal

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.account.callbacks.ChangePasswordScreen
import app.account.callbacks.changePasswordDestination
import com.lordavo.app.navigation.routes.ChangePasswordRoute

/**
 * Builds a nested graph by kind; kind 1 is the change-password graph of the account flow: the
 * form (current and new password), then the codes of the second factor.
 */
class ChangePasswordContent(private val navController: NavHostController, private val kind: Int) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        if (kind != 1) return
        builder.composable<ChangePasswordRoute.Form> { entry -> ChangePasswordScreen(navController, entry) }
        builder.composable<ChangePasswordRoute.VerifyCodes>(content = changePasswordDestination(navController))
    }
}
