package app.news.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import app.dialogs.ConfirmDialog
import app.news.ui.NewsDetailScreen
import com.lordavo.app.feature.news.viewmodel.NewsDetailViewModel
import com.lordavo.app.feature.news.viewmodel.NewsListViewModel
import com.lordavo.app.navigation.routes.GraphRoute
import com.lordavo.app.navigation.routes.NewsRoute
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

/** Registers the News detail destination. */
fun NavGraphBuilder.newsComposables(navController: NavController) {
    composable<NewsRoute.Detail> { entry ->
        // The list VM is scoped to the `NewsFlow` graph entry.
        val parentEntry = remember(entry) { navController.getBackStackEntry<GraphRoute.NewsFlow>() }
        val listViewModel = hiltViewModel<NewsListViewModel>(parentEntry)
        // Prefer the current back stack entry when it is this destination's own Detail entry.
        val currentEntry = navController.currentBackStackEntryFlow.collectAsState(initial = null).value
        // toRoute throws when an entry's arguments don't decode as Detail, so runCatching drops
        // other destinations; a null before the first emission falls back to this composable's own
        // entry.
        val detailEntry = currentEntry
            ?.takeIf { it.id == entry.id && runCatching { it.toRoute<NewsRoute.Detail>() }.isSuccess }
            ?: entry
        val slug = detailEntry.toRoute<NewsRoute.Detail>().slug
        // Detail VM is scoped to the Detail entry itself.
        val detailViewModel = hiltViewModel<NewsDetailViewModel>(detailEntry)

        // Fetch the detail whenever the entry or the slug changes.
        LaunchedEffect(detailEntry.id, slug) {
            detailViewModel.fetchDetailFor(slug, listViewModel)
        }

        NewsDetailScreen.detailRoute(
            onBack = remember(navController) { { navController.navigateUp() } },
            onItemClick = remember(navController) { { target: String -> navController.navigate(NewsRoute.Detail(target)) } },
            model = detailViewModel,
        )
    }
}

/**
 * Dialog destination content with confirm and dismiss actions.
 */
@Composable
internal fun ChatSupportDialog(navController: NavController) {
    ConfirmDialog(
        onConfirm = remember(navController) { { navController.popBackStack() } },
        onDismiss = remember(navController) { { navController.navigateUp() } },
    )
}
