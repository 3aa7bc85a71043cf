/*
 * A composable entry point for the products destination. It gets a Hilt-scoped ProductsViewModel,
 * renders its state through CategorizedList and starts event collection. State flows down from the
 * view model, while search and click callbacks flow back up to it.
 */
package app.products.flow

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.products.ProductsUiState
import app.ui.categories.CategorizedList
import com.lordavo.app.feature.products.viewmodel.ProductsViewModel

class ProductsScreen(
    val navigator: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val viewModel: ProductsViewModel = hiltViewModel()
        val context: Context = LocalContext.current
        // Collection stops while the lifecycle is below STARTED, so state updates pause while the
        // screen is in the background.
        val state: ProductsUiState by viewModel.state.collectAsStateWithLifecycle()

        // Recolector de eventos de UI
        LaunchedEffect(viewModel) {
            ProductsFlowCollection(
                viewModel = viewModel,
                navigator = navigator,
                context = context
            ).collectEvents()
        }

        CategorizedList(
            state = state,
            onSearch = viewModel::onSearchQueryChanged,
            onAction = viewModel::onProductClicked
        )


    }
}
