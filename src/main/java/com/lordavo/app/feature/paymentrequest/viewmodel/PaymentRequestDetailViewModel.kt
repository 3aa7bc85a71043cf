/*
 * Backs the detail screen for one payment request, which is supplied through the assisted factory
 * and also seeds the initial UI state. On creation it starts DetailInitCoroutine, and onAccept and
 * onCancel each launch their own coroutine in viewModelScope, so that work is cancelled with the
 * view model. Navigation is sent as events through an event flow, exposed read-only as a shared
 * flow.
 */
package com.lordavo.app.feature.paymentrequest.viewmodel

import androidx.lifecycle.viewModelScope
import api.RemoteApi
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.core.viewmodel.UexViewModel
import currency.usecase.GetCurrenciesUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import android.content.Context
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.paymentrequest.PaymentRequest
import app.paymentrequest.viewmodel.AcceptPaymentRequestCoroutine
import app.paymentrequest.viewmodel.DetailInitCoroutine
import app.paymentrequest.viewmodel.cancelRequest
import payment.ui.ActionNavigation
import payment.ui.PaymentRequestDetailUiState
import app.toast.ToastSink

internal class PaymentRequestDetailViewModel @AssistedInject constructor(
    @Assisted val args: PaymentRequest,
    val repository: RemoteApi,
    val sessionStore: GetCurrenciesUseCase,
    val resultMapper: Context,
    toastSink: ToastSink,
) : UexStatefulViewModel<PaymentRequestDetailUiState>(toastSink, PaymentRequestDetailUiState(request = args)) {

    /**
     * The caller supplies the request, and the dependency graph injects every other constructor
     * parameter.
     */
    @AssistedFactory
    interface Factory {
        fun create(args: PaymentRequest): PaymentRequestDetailViewModel
    }

    /**
     * Despite its name, this carries ActionNavigation events; the screen state itself lives in the
     * state held by the base class.
     */
    val uiState = UexViewModel.newEventFlow<ActionNavigation>()
    val uiStateFlow = uiState.asSharedFlow()

    val paymentRequestId: String = args.id

    init {
        viewModelScope.launch { DetailInitCoroutine(this@PaymentRequestDetailViewModel)() }
    }

    /** Accepts the request; the screen closes on ActionCompleted. */
    fun onAccept() {
        viewModelScope.launch { AcceptPaymentRequestCoroutine(this@PaymentRequestDetailViewModel)() }
    }

    /** Cancels the request; the screen closes on ActionCompleted. */
    fun onCancel() {
        viewModelScope.launch { cancelRequest() }
    }
}
