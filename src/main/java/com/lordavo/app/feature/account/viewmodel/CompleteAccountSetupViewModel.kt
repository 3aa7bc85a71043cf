/*
 * Reloads the setup checklist only on request, with no load on creation, by running a
 * CompleteAccountSetupRefreshCoroutine built around this view model.
 */
package com.lordavo.app.feature.account.viewmodel

import app.account2.CompleteAccountSetupUiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.toast.ToastSink
import account.GetAccountUseCase
import androidx.lifecycle.viewModelScope
import app.account.flow.CompleteAccountSetupRefreshCoroutine
import kotlinx.coroutines.launch

/**
 * Drives the "Complete Your Account Setup" checklist.
 */
class CompleteAccountSetupViewModel(
    val repositoryHolder: GetAccountUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<CompleteAccountSetupUiState>(
    toastSink = toastSink,
    initialState = CompleteAccountSetupUiState(),
) {
    /** Reloads the setup checklist. */
    fun refresh() {
        // Each call builds and invokes a new runner; no job is kept, so repeated calls are not
        // cancelled and may overlap.
        viewModelScope.launch { CompleteAccountSetupRefreshCoroutine(this@CompleteAccountSetupViewModel)() }
    }
}
