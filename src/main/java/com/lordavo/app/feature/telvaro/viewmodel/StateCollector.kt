package com.lordavo.app.feature.telvaro.viewmodel

import com.lordavo.app.core.util.UiState
import currency.Currency
import app.receive.ReceiveUiState
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(
    private val model: TelvaRoViewModel,
) : FlowCollector<UiState<List<Currency>>> {

    /**
     * Only Success updates networks. Loading and error emissions leave the state as it is, and
     * nothing is written before Content exists.
     */
    override suspend fun emit(value: UiState<List<Currency>>) {
        if (value is UiState.Success) {
            val content = model.uiState.value as? ReceiveUiState.Content
            if (content != null) {
                model.uiState.value = content.copy(networks = value.data)
            }
        }
    }
}
