/*
 * Narrows each Success list to the entries whose code equals the given one, ignoring case. Other
 * states pass through unchanged.
 */
package currency.usecase

import app.core.util.UiState
import currency.Currency
import kotlinx.coroutines.flow.FlowCollector

internal class NetworkCurrencyFilterCollector(
    private val collector: FlowCollector<UiState<List<Currency>>>,
    private val code: String,
) : FlowCollector<UiState<List<Currency>>> {
    override suspend fun emit(value: UiState<List<Currency>>) {
        val mapped = if (value is UiState.Success) {
            // Only fiat is dropped here, so metal and commodity entries, and entries with a null
            // type, are kept.
            UiState.Success(
                value.data.filter { currency ->
                    currency.code.equals(code, ignoreCase = true) &&
                            currency.type?.lowercase() != "fiat"
                }
            )
        } else {
            value
        }
        collector.emit(mapped)
    }
}
