/*
 * Wraps a downstream collector so each Success list from the session reaches it narrowed to crypto
 * entries, ordered base-first then by code, and deduplicated by code. Loading and Error states
 * pass through unchanged.
 */
package currency.usecase

import app.core.util.UiState
import currency.Currency
import kotlinx.coroutines.flow.FlowCollector

internal class CryptoFilterCollector(
    private val collector: FlowCollector<UiState<List<Currency>>>,
    currencies: GetCurrenciesUseCase,
) : FlowCollector<UiState<List<Currency>>> {

    override suspend fun emit(value: UiState<List<Currency>>) {
        val mapped = if (value is UiState.Success) {
            // Entries with a null type survive the type filter. Sorting before distinctBy keeps a
            // base entry over a non-base one that has the same code.
            val filtered = value.data
                .filterNot { currency ->
                    currency.type?.lowercase() in GetCurrenciesUseCase.nonCryptoTypes
                }
                .filterNot { currency ->
                    currency.code.lowercase() in GetCurrenciesUseCase.internalCodes
                }
                .sortedWith(
                    RankThenNameComparator(RankComparator())
                )
                .distinctBy { it.code.lowercase() }

            UiState.Success(filtered)
        } else {
            value
        }
        collector.emit(mapped)
    }
}
