package exchange.coroutines

import app.core.util.UiState
import app.exchange.state.ExchangeState
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import kotlinx.coroutines.flow.update

suspend fun ExchangeViewModel.refreshNativeCommission(
    clientId: Int,
    baseAccountId: Int,
    currencyCode: String,
) {
    when (
        val response = commissionUseCase.api.getCommission(
            clientId,
            baseAccountId,
            currencyCode,
            false,
        )
    ) {
        is UiState.Success -> {
            val rate = response.data.rate
            // A blank rate keeps the current commission text.
            val normalizedRate = rate.takeIf { it.isNotBlank() } ?: return
            screenState.update {
                if (it is ExchangeState.Content) {
                    it.copy(commissionText = normalizedRate)
                } else {
                    it
                }
            }
        }
        is UiState.Error -> Unit
        // Errors and loading are ignored, so the previous commission text stays on screen.
        UiState.Loading -> Unit
    }
}
