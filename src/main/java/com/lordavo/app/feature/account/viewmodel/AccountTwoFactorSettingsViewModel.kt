package com.lordavo.app.feature.account.viewmodel

import app.account.flow.LoadTwoFactorStateCoroutine
import accountstate.TwoFactorSettingsUiState
import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.launch
import app.auth.passkey.SessionRepositoryHolder
import app.toast.ToastSink
import usecase.AccountUseCase

/**
 * Drives the "Two Factor Authentication" settings screen. The selected method is seeded from the
 * session repository; the remaining load runs in [LoadTwoFactorStateCoroutine].
 */
class AccountTwoFactorSettingsViewModel(
    private val twoFactorRepository: AccountUseCase,
    sessionRepositoryHolder: SessionRepositoryHolder,
    toastSink: ToastSink,
) : UexStatefulViewModel<TwoFactorSettingsUiState>(
    toastSink = toastSink,
    // Seed from the session store.
    initialState = TwoFactorSettingsUiState(
        selectedMethod = sessionRepositoryHolder.sessionRepository.authenticationMethod(),
    ),
) {

    /**
     * The selected method is already seeded from the session repository at construction. This load
     * runs once afterwards and is cancelled with viewModelScope.
     */
    init {
        viewModelScope.launch(block = LoadTwoFactorStateCoroutine(this, null))
    }

}
