package com.lordavo.app.feature.exchange.viewmodel

import app.core.util.UiState
import app.exchange.state.ExchangeState
import currency.Currency
import home.overview.SortComparator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Applies each currency-list result to the exchange state; only Success changes the list or the
 * selections.
 */
internal class CurrencyListCollector(private val model: ExchangeViewModel) : FlowCollector<UiState<List<Currency>>> {
    override suspend fun emit(value: UiState<List<Currency>>) {
        when (value) {
            is UiState.Success -> {
                val currencies = value.data
                    .sortedWith(SortComparator(1))
                model.mutableState.update { current ->
                    val content = current as? ExchangeState.Content
                    // Read inside the update lambda, so it is cleared only after the update has
                    // been applied.
                    val pendingFrom = model.preselectedCurrencyCode?.let { code ->
                        currencies.firstOrNull { it.code.equals(code, ignoreCase = true) }
                    }
                    // Keep the previous selection when it is still listed, else pending code, then USD, then the first entry
                    val fromCurrency = content?.fromCurrency?.let { existing ->
                        currencies.firstOrNull { it.id == existing.id }
                    } ?: pendingFrom ?: currencies.firstOrNull { it.code.equals("USD", ignoreCase = true) }
                      ?: currencies.firstOrNull()
                    // Defaults to the last sorted entry other than From, so From and To differ when the list has
                    // more than one entry; an empty list leaves both null.
                    val toCurrency = content?.toCurrency?.let { existing ->
                        currencies.firstOrNull { it.id == existing.id }
                    } ?: currencies.lastOrNull { it.id != fromCurrency?.id } ?: currencies.firstOrNull()
                    if (content != null) {
                        content.copy(currencies = currencies, fromCurrency = fromCurrency, toCurrency = toCurrency)
                    } else {
                        ExchangeState.Content(currencies = currencies, fromCurrency = fromCurrency, toCurrency = toCurrency)
                    }
                }
                // Runs after the state update so the immediate fetch sees the new selections.
                model.scheduleRateFetch(0L)
                model.preselectedCurrencyCode = null
            }
            is UiState.Error -> if (model.mutableState.value !is ExchangeState.Content) {
                model.setState(ExchangeState.Error(message = value.message))
            }
            is UiState.Loading -> Unit
        }
    }
}
