package com.lordavo.app.feature.paymentrequest.viewmodel

import androidx.lifecycle.viewModelScope
import api.RemoteApi
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import currency.usecase.GetCurrenciesUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.di.AndroidContext
import kotlinx.coroutines.launch
import app.paymentrequest.viewmodel.PaymentReceiptLoader
import paymentscreen.ReceiptViewState
import app.toast.ToastSink

internal class PaymentRequestReceiptViewModel @AssistedInject constructor(
    @Assisted private val paymentRequestId: String,
    private val repository: RemoteApi,
    private val sessionStore: GetCurrenciesUseCase,
    toastSink: ToastSink,
    private val resultMapper: AndroidContext,
) : UexStatefulViewModel<ReceiptViewState>(toastSink, ReceiptViewState()) {

    @AssistedFactory
    interface Factory {
        fun create(paymentRequestId: String): PaymentRequestReceiptViewModel
    }

    /**
     * The receipt for the id given to the factory loads once, on creation, and is cancelled with
     * viewModelScope.
     */
    init {
        viewModelScope.launch(block = PaymentReceiptLoader(this))
    }
}
