/*
 * Flow collector that turns results emitted to a view model into state updates through
 * ResultMapper.
 */
package com.lordavo.app.feature.selriro.viewmodel

import com.lordavo.app.buycrypto.screen.ResultMapper
import com.lordavo.app.core.util.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector<T>(private val model: SelriRoViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a UiState; any other type makes this cast throw
        // ClassCastException.
        val result = value as UiState<*>
        // Only successful results change the state
        if (result is UiState.Success) {
            model.updateState(ResultMapper(1, result, model))
        }
    }
}
