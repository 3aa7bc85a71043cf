package app.selriro.ui

import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel
import app.selriro.coroutines.PeriodicFormRefreshCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Every 30 seconds, while the scope is active, launches a refresh in the view model's scope. */
internal class PendingEmailPollCoroutine(
    private val viewModel: SelriRoViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // The delay comes first, so nothing refreshes at start. Refreshes launch in the view
            // model's scope and are not cancelled along with scope.
            delay(30_000)
            viewModel.viewModelScope.launch { PeriodicFormRefreshCoroutine(viewModel)() }
        }
    }
}
