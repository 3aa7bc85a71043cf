/*
 * Navigates to the completion route once a created exchange result exists, removing the steps
 * above the main graph entry. A null result does nothing, and the effect reruns only when the
 * result changes.
 */
package app.exchange.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import com.lordavo.app.navigation.routes.ExchangeRoute
import com.lordavo.app.navigation.routes.GraphRoute
import app.exchange.model.CreateExchangeResult

// Opens the completion screen once the exchange has been created
@Composable
internal fun ExchangeCompleteEffect(
    completedResult: CreateExchangeResult?,
    backStackEntry: NavController
) {
    LaunchedEffect(completedResult) {
        if (completedResult != null) {
            backStackEntry.navigate(ExchangeRoute.ExchangeComplete) {
                // Non-inclusive, so the main graph entry and the view model scoped to it stay on
                // the stack.
                popUpTo(GraphRoute.Main) {
                    inclusive = false
                    saveState = false
                }
                launchSingleTop = true
            }
        }
    }
}
