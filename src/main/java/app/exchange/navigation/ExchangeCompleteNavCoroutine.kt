/*
 * Navigates to the exchange-complete screen only when a creation result is present, removing the
 * confirm step from the back stack.
 */
package app.exchange.navigation

import androidx.navigation.NavController
import app.exchange.model.CreateExchangeResult
import com.lordavo.app.navigation.routes.ExchangeRoute
import kotlinx.coroutines.CoroutineScope

internal class ExchangeCompleteNavCoroutine(
    private val result: CreateExchangeResult?,
    private val navController: NavController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null result means no navigation at all; the caller stays on the current screen.
        result?.let {
            navController.navigate(
                route = ExchangeRoute.ExchangeComplete,
            ) {
                // Drops the confirm step and everything above it.
                popUpTo(ExchangeRoute.ExchangeConfirm) { inclusive = true }
            }
        }
    }
}
