package app.feature.withdrawcash

import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts the loading work in the view model's own scope so it outlives the composition.
internal class WithdrawCashLoadEffect(
    private val viewModel: WithdrawCashViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The composition scope passed in is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Launched in viewModelScope, so cancelling the LaunchedEffect on leaving composition does
        // not stop the refresh; it runs until it finishes or the view model is cleared.
        viewModel.onConfirmVisible()
    }
}
