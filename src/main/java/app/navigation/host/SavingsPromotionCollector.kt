/*
 * Forwards savings promotion navigation events to the NavController. Each NavigateToSavingsFlow
 * event opens the SavingsFlow graph.
 */
package app.navigation.host

import androidx.navigation.NavHostController
import app.savings.SavingsNavigationEvent
import com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import lambdas.NavigationHelper

/**
 * Collects [SavingsPromotionViewModel.navigationEvents] and maps events to NavController navigation.
 * Only acts on navigation calls from SavingsPromotionViewModel.
 */
object SavingsPromotionCollector {
    suspend fun collect(
        viewModel: SavingsPromotionViewModel?,
        navController: NavHostController
    ) {
        // With a null view model nothing is collected.
        viewModel?.navigationEvents?.collect { event ->
            when (event) {
                SavingsNavigationEvent.NavigateToSavingsFlow -> {
                    // The graph opens with the tab-style options from NavigationHelper.toTab(),
                    // the same builder used for other tab-level flows.
                    navController.navigate(GraphRoute.SavingsFlow, NavigationHelper.toTab())
                }
            }
        }
    }
}
