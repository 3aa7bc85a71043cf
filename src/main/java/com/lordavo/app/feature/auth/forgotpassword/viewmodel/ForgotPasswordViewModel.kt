package com.lordavo.app.feature.auth.forgotpassword.viewmodel

import auth.ResetPasswordUseCase
import app.toast.ToastSink
import app.forgotpassword.state.ForgotPasswordState
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.geo.usecase.EnforceGeoAccessUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

internal class ForgotPasswordViewModel(
    private val resetRepository: ResetPasswordUseCase,
    private val mailRepository: EnforceGeoAccessUseCase,
    toastSink: ToastSink
) : UexStatefulViewModel<ForgotPasswordState>(
    toastSink = toastSink,
    initialState = ForgotPasswordState()
) {

    private var resetJob: Job? = null
    /**
     * This is the base state flow itself, exposed read-only under the name the screen reads.
     */
    val uiState: StateFlow<ForgotPasswordState> = state
}
