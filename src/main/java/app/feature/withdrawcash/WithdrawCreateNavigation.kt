/*
 * Returns the back stack to the withdrawal create step of the flow.
 */
package app.feature.withdrawcash

import androidx.navigation.NavHostController
import com.lordavo.app.navigation.routes.WithdrawCashRoute

suspend fun WithdrawCreateNavigation(
    navController: NavHostController
) {
    val route = WithdrawCashRoute.WithdrawCreate

    // Non-inclusive: WithdrawCreate stays on top; popBackStack does nothing if that route is
    // absent.
    navController.popBackStack(route, false)
}
