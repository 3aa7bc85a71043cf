package com.lordavo.app.feature.account.viewmodel

import app.account2.CompleteAccountSetupUiState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.toast.ToastSink
import usecase.AccountUseCase

/**
 * Drives the "Complete Your Account Setup" checklist.
 */
class CompleteAccountSetupViewModel(
    private val repositoryHolder: AccountUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<CompleteAccountSetupUiState>(
    toastSink = toastSink,
    initialState = CompleteAccountSetupUiState(),
)
