package app.exchange.navigation

import androidx.lifecycle.viewModelScope
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import exchange.coroutines.ConfirmScreenVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ExchangeInitCoroutine(
    private val exchangeViewModel: ExchangeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Launched in viewModelScope rather than the given scope, so cancelling the caller does
        // not stop it.
        exchangeViewModel.viewModelScope.launch(block = ConfirmScreenVisible(exchangeViewModel))
    }
}
