package com.lordavo.app.feature.auth.login.viewmodel

import auth.ConfirmSignInUseCase
import app.toast.ToastSink
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import app.geo.usecase.EnforceGeoAccessUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import signin.SecurityVerificationEffect
import signin.SecurityVerificationState

internal class SecurityVerificationViewModel(
    private val verificationRepository: ConfirmSignInUseCase,
    private val tokenRepository: EnforceGeoAccessUseCase,
    toastSink: ToastSink
) : UexStatefulViewModel<SecurityVerificationState>(
    toastSink = toastSink,
    initialState = SecurityVerificationState()
) {

    private var verificationJob: Job? = null
    /**
     * This is the base state itself, exposed read-only.
     */
    val uiState: StateFlow<SecurityVerificationState> = state
    val stateFlowCopy = newEventFlow<SecurityVerificationEffect>()
    /**
     * stateFlow is the read-only view of stateFlowCopy. Collectors receive only what is emitted
     * through it.
     */
    val stateFlow = stateFlowCopy.asSharedFlow()
}
