/*
 * Moves to the completion screen when the exchange result becomes non-null, popping back to, but
 * not past, the main graph entry. Keying the effect on the result means recomposition alone never
 * repeats the navigation.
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
internal fun ExchangeCompleteFallbackEffect(
    completedResult: CreateExchangeResult?,
    backStackEntry: NavController
) {
    LaunchedEffect(completedResult) {
        if (completedResult != null) {
            backStackEntry.navigate(ExchangeRoute.ExchangeComplete) {
                popUpTo(GraphRoute.Main) {
                    inclusive = false
                    saveState = false
                }
                // Single top keeps a second completion entry off the stack if that screen is
                // already on top.
                launchSingleTop = true
            }
        }
    }
}
