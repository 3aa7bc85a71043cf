package com.lordavo.app.feature.account.viewmodel

import account.GetAccountUseCase
import app.account.flow.loadTwoFactorStateCoroutine
import accountstate.TwoFactorSettingsUiState
import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.launch
import auth.GetTwoFactorSettingsUseCase
import app.toast.ToastSink

/**
 * Drives the "Two Factor Authentication" settings screen. The selected method is seeded from the
 * session repository; the remaining load runs in [loadTwoFactorStateCoroutine].
 */
class AccountTwoFactorSettingsViewModel(
    val twoFactorRepository: GetAccountUseCase,
    sessionRepositoryHolder: GetTwoFactorSettingsUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<TwoFactorSettingsUiState>(
    toastSink = toastSink,
    // Seed from the session store.
    initialState = TwoFactorSettingsUiState(
        selectedMethod = sessionRepositoryHolder.sessionRepository.getHoldCurrencies().first(),
    ),
) {

    /**
     * The selected method is already seeded from the session repository at construction. This load
     * runs once afterwards and is cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch { loadTwoFactorStateCoroutine() }
    }

}
