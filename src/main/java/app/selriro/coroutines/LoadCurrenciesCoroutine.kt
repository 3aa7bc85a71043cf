/*
 * Loads the base crypto list and replaces the state with a fresh Content, or with a Failure
 * carrying the error message.
 */
package app.selriro.coroutines

import app.core.util.UiState
import app.withdrawal.ui.WithdrawState
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel

class LoadCurrenciesCoroutine(private val viewModel: SelriRoViewModel) {
    suspend operator fun invoke() {
        when (val result = viewModel.cryptoPickerUseCase.loadBaseCryptos(true)) {
            is UiState.Success -> {
                val currencies = result.data
                val firstSelection = currencies.firstOrNull()
                val recentIds = viewModel.recentStore.loadIds(SelriRoViewModel.RECENT_KEY)
                // Stored ids keep their stored order, and ids with no loaded currency are dropped.
                // If none match, the first currency becomes the only recent entry, or the list is
                // empty when nothing loaded.
                val recentCurrencies = recentIds.mapNotNull { currencyId ->
                    currencies.firstOrNull { it.id == currencyId }
                }.ifEmpty {
                    firstSelection?.let(::listOf).orEmpty()
                }

                viewModel.state.value = WithdrawState.Content(
                    availableCryptos = currencies,
                    recentCryptos = recentCurrencies
                )

                // A requested code is matched case-insensitively against the new list. It is
                // cleared afterwards whether or not a currency matched, so it applies at most
                // once.
                viewModel.pendingCurrencyCode?.let { requestedCode ->
                    currencies.firstOrNull { it.code.equals(requestedCode, ignoreCase = true) }
                        ?.let { viewModel.selectCurrency(it) }
                }
                viewModel.pendingCurrencyCode = null
            }

            is UiState.Error -> {
                viewModel.state.value = WithdrawState.Failure(result.message)
            }

            is UiState.Loading -> Unit
        }
    }
}
