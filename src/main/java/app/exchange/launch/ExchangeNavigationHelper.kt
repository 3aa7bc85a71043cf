package app.exchange.launch

import androidx.navigation.NavHostController
import app.ui.components.ExchangeSource
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.MainRoute
import lambdas.NavigationHelper

/**
 * Opens the destination of a bottom-bar tab.
 */
object ExchangeNavigationHelper {
    /** Home, Products and Wallets are screens of the main graph; the other two tabs are flows. */
    @JvmStatic
    fun navigate(navController: NavHostController, source: ExchangeSource) {
        val route: Any = when (source) {
            ExchangeSource.Home -> MainRoute.Home
            ExchangeSource.Products -> MainRoute.Products
            ExchangeSource.Wallets -> MainRoute.Wallets
            ExchangeSource.Transactions -> GraphRoute.TransactionsFlow
            ExchangeSource.Account -> GraphRoute.AccountFlow
        }
        navController.navigate(route, NavigationHelper.toTab())
    }
}
