/*
 * Fetches an exchange rate for the currency pair and amount, passing false as the fourth argument,
 * and stores the returned commission as nativeCommission. Error and Loading results leave state
 * untouched.
 */
package exchange.coroutines

import app.core.util.UiState
import app.exchange.state.ExchangeState
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import kotlinx.coroutines.flow.update

suspend fun ExchangeViewModel.refreshNativeCommission(
    fromCurrencyId: Int,
    toCurrencyId: Int,
    amount: String,
) {
    when (
        val response = commissionUseCase.service.getExchangeRate(
            fromCurrencyId,
            toCurrencyId,
            amount,
            false,
        )
    ) {
        is UiState.Success -> {
            val commission = response.data.commission
            // A blank commission keeps the current commission text.
            val normalizedCommission = commission.takeIf { it.isNotBlank() } ?: return
            // Only Content state takes the new commission; any other state passes through
            // unchanged.
            mutableState.update {
                if (it is ExchangeState.Content) {
                    it.copy(nativeCommission = normalizedCommission)
                } else {
                    it
                }
            }
        }
        is UiState.Error -> Unit
        UiState.Loading -> Unit
    }
}
