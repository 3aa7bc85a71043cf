/*
 * Builds the news list screen inside the news flow navigation graph. It takes its list view model
 * from the graph's back stack entry and gives the screen three callbacks built from the navigation
 * controller.
 */
package app.news.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.screens.NavGraphActions
import app.news.ui.NewsListScreen
import app.navigation.actions.RouteActionCallback
import com.lordavo.app.feature.news.viewmodel.NewsListViewModel
import com.lordavo.app.navigation.routes.GraphRoute

internal class NewsListDestination(
    private val navGraph: NavController
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The list view model is scoped to the news flow graph's back stack entry
        val graphBackStackEntry = remember(entry) {
            // This lookup needs the news flow graph to be on the back stack. Keying on entry
            // repeats it only when the destination entry changes.
            navGraph.getBackStackEntry<GraphRoute.NewsFlow>()
        }
        // Any screen that asks for this view model with the same graph entry gets the same
        // instance, so the list state lasts while the graph stays on the back stack.
        val graphViewModel: NewsListViewModel = hiltViewModel(graphBackStackEntry)
        // These casts fail at runtime if the controller is not a NavHostController. Remembering by
        // navGraph keeps each callback the same across recompositions.
        val navigateBack = remember(navGraph) { RouteActionCallback(navGraph as NavHostController, 8) }
        val openPostDetailFromList = remember(navGraph) { NewsFlowActions(navGraph, 0) }
        val addToWatchlist = remember(navGraph) { NavGraphActions(navGraph as NavHostController, 1) }
        NewsListScreen(
            onRetry = navigateBack,
            onLoadMore = openPostDetailFromList,
            onItemClick = addToWatchlist,
            model = graphViewModel
        )
    }
}
