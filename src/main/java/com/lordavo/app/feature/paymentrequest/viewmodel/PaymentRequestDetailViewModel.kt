package com.lordavo.app.feature.paymentrequest.viewmodel

import androidx.lifecycle.viewModelScope
import api.RemoteApi
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.core.viewmodel.UexViewModel
import currency.usecase.GetCurrenciesUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.di.AndroidContext
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.paymentrequest.PaymentRequest
import app.paymentrequest.viewmodel.DetailInitCoroutine
import payment.ui.PaymentRequestDetailUiState
import app.toast.ToastSink

/**
 * The request passed in also seeds the initial UI state, so the screen can render it before the
 * load in init finishes.
 */
internal class PaymentRequestDetailViewModel @AssistedInject constructor(
    @Assisted private val args: PaymentRequest,
    private val repository: RemoteApi,
    private val sessionStore: GetCurrenciesUseCase,
    private val resultMapper: AndroidContext,
    toastSink: ToastSink,
) : UexStatefulViewModel<PaymentRequestDetailUiState>(toastSink, PaymentRequestDetailUiState(request = args)) {

    @AssistedFactory
    interface Factory {
        fun create(args: PaymentRequest): PaymentRequestDetailViewModel
    }

    private val uiState = UexViewModel.newEventFlow()
    val uiStateFlow = uiState.asSharedFlow()

    val paymentRequestId: String = args.id

    /**
     * Loading starts as soon as the view model is created and runs in viewModelScope, so it is
     * cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch(block = DetailInitCoroutine(this))
    }
}
