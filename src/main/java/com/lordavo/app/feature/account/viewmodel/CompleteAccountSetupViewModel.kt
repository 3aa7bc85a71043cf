package com.lordavo.app.feature.account.viewmodel

import app.account2.CompleteAccountSetupUiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.toast.ToastSink
import account.GetAccountUseCase

/**
 * Drives the "Complete Your Account Setup" checklist.
 */
class CompleteAccountSetupViewModel(
    val repositoryHolder: GetAccountUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<CompleteAccountSetupUiState>(
    toastSink = toastSink,
    initialState = CompleteAccountSetupUiState(),
)
