/*
 * Pops the back stack to the deposit create destination and keeps that destination on the stack.
 */
package app.deposit.flow

import androidx.navigation.NavController
import com.lordavo.app.navigation.routes.DepositRoute

suspend fun DepositCreateNavigation(navController: NavController) {
    navController.popBackStack(DepositRoute.DepositCreate, false)
}
