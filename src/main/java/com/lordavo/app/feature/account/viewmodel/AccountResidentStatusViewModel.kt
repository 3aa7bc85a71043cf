/*
 * Holds the resident status screen's state from the given initial state, adding nothing beyond the
 * base view model.
 */
package com.lordavo.app.feature.account.viewmodel

import app.account.flow.AccountResidentStatusUiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.toast.ToastSink

class AccountResidentStatusViewModel(
    toastSink: ToastSink,
    initialState: AccountResidentStatusUiState,
) : UexStatefulViewModel<AccountResidentStatusUiState>(toastSink, initialState)
