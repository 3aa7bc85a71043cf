/*
 * Holds the time zone screen's state from the given initial state; the class adds nothing beyond
 * the base view model.
 */
package com.lordavo.app.feature.account.viewmodel

import app.account.flow.AccountChangeTimeZoneUiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.toast.ToastSink

class AccountChangeTimeZoneViewModel(
    toastSink: ToastSink,
    initialState: AccountChangeTimeZoneUiState,
) : UexStatefulViewModel<AccountChangeTimeZoneUiState>(toastSink, initialState)
