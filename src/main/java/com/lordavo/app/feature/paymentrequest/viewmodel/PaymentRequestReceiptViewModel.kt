/*
 * Backs the receipt screen for a single payment request, identified by the id passed to the
 * assisted factory. The state starts as an empty PaymentRequestReceiptUiState. Creation launches
 * PaymentReceiptLoader in viewModelScope and hands it this view model, whose public properties it
 * can read.
 */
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
import app.paymentrequest.viewmodel.PaymentRequestReceiptUiState
import app.toast.ToastSink

internal class PaymentRequestReceiptViewModel @AssistedInject constructor(
    @Assisted val paymentRequestId: String,
    val repository: RemoteApi,
    val sessionStore: GetCurrenciesUseCase,
    toastSink: ToastSink,
    val resultMapper: AndroidContext,
) : UexStatefulViewModel<PaymentRequestReceiptUiState>(toastSink, PaymentRequestReceiptUiState()) {

    /**
     * The caller supplies only the request id; the remote API, currency use case, toast sink and
     * context come from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(paymentRequestId: String): PaymentRequestReceiptViewModel
    }

    init {
        viewModelScope.launch { PaymentReceiptLoader(this@PaymentRequestReceiptViewModel).load() }
    }
}
