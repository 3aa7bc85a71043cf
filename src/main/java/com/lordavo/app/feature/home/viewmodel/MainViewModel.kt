package com.lordavo.app.feature.home.viewmodel

import androidx.lifecycle.viewModelScope
import auth.AuthHolder
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.home.balance.MainUiState
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.toast.ToastSink

internal class MainViewModel(
    private val authRepository: AuthHolder,
    toastSink: ToastSink,
) : UexStatefulViewModel<MainUiState>(toastSink, MainUiState()) {
    private val _events = newEventFlow()
    val events = _events.asSharedFlow()
    var isReady = false
    /**
     * Runs once per ViewModel instance, when it is created, not on each screen visit.
     */
    init {
        viewModelScope.launch {
            authRepository.loadUserData()
        }
    }
}
