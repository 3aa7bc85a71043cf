package com.lordavo.app.feature.telvaro.viewmodel

import app.core.util.UiState
import currency.Currency
import app.receive.ReceiveUiState
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(
    private val model: TelvaRoViewModel,
) : FlowCollector<UiState<List<Currency>>> {

    /**
     * Only Success updates networks. Loading and error emissions leave the state as it is, and
     * nothing is written before Content exists. The recent network is the first stored one that
     * is still among the networks.
     */
    override suspend fun emit(value: UiState<List<Currency>>) {
        if (value is UiState.Success) {
            val content = model.uiState.value as? ReceiveUiState.Content
            if (content != null) {
                val recent = model.cryptoProvider.loadIds(TelvaRoViewModel.RECENT_NETWORKS_KEY)
                    .firstNotNullOfOrNull { id -> value.data.firstOrNull { it.id == id } }
                model.uiState.value = content.copy(availableNetworks = value.data, recentNetwork = recent)
            }
        }
    }
}
