/*
 * Holds the app's main UI state and a stream of one-shot navigation events. On creation it
 * launches loadUserDataCoroutine once, with itself as the argument.
 */
package com.lordavo.app.feature.home.viewmodel

import androidx.lifecycle.viewModelScope
import account.GetUserUseCase
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.home.balance.MainUiState
import app.home.balance.NavigationEvent
import app.home.balance.loadUserDataCoroutine
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.toast.ToastSink

class MainViewModel(
    val authRepository: GetUserUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<MainUiState>(toastSink, MainUiState()) {
    /**
     * This is the writable event flow, and navigationEvents gives read-only access to it.
     */
    internal val navigationEventFlow = newEventFlow<NavigationEvent>()
    val navigationEvents = navigationEventFlow.asSharedFlow()
    var isReady = false
    init {
        viewModelScope.launch {
            loadUserDataCoroutine(this@MainViewModel)
        }
    }
}
