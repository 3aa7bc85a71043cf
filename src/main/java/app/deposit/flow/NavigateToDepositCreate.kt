/*
 * Pops every entry above the deposit create screen, leaving that screen on top of the stack.
 */
package app.deposit.flow

import androidx.navigation.NavController
import com.lordavo.app.navigation.routes.DepositRoute

internal suspend fun NavigateToDepositCreate(navController: NavController) {
    navController.popBackStack(DepositRoute.DepositCreate, inclusive = false)
}
