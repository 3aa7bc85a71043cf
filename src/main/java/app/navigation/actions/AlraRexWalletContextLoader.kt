/*
 * Starts the view model's first data load once and passes it the currency code kept in the current
 * entry's saved state.
 */
package app.navigation.actions

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel
import kotlinx.coroutines.launch

internal class AlraRexWalletContextLoader(
    private val viewModel: AlraRexViewModel,
    private val navController: NavController,
) {
    suspend fun load() {
        // Initial data is loaded only once per view model.
        if (!viewModel.started) {
            // The flag is set before launching, so a second call cannot start a second load.
            viewModel.started = true
            // The load runs in the view model's scope, so this function returns before loading
            // finishes.
            viewModel.viewModelScope.launch {
                viewModel.loadInitialData()
            }
        }
        // This runs on every call and passes null when there is no entry, no saved state handle or
        // no value for the key.
        viewModel.setCurrency(navController.currentBackStackEntry?.savedStateHandle?.get<String>("wallet_context_currency_code"))
    }
}
