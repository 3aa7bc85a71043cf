package com.lordavo.app.feature.account.viewmodel

import account.GetAccountUseCase
import app.account.flow.loadTwoFactorStateCoroutine
import accountstate.TwoFactorSettingsUiState
import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import auth.model.TwoFactorMethod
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

    /** Reloads the settings, as on each return to the screen. */
    fun loadSettings() {
        viewModelScope.launch { loadTwoFactorStateCoroutine() }
    }

    fun onMethodSelected(method: TwoFactorMethod) = mutableState.update { it.copy(selectedMethod = method) }

    /** The "Enabled" box: switches between the authenticator and no second factor. */
    fun onRequireTransactionsToggled() = mutableState.update {
        it.copy(selectedMethod = if (it.selectedMethod == TwoFactorMethod.Disabled) TwoFactorMethod.GoogleAuthenticator else TwoFactorMethod.Disabled)
    }
}
