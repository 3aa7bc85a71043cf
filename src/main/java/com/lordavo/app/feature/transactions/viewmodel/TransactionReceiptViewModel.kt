package com.lordavo.app.feature.transactions.viewmodel

import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.launch
import app.toast.ToastSink
import transactiondata.TransactionRepository
import transactionui.ReceiptLoader
import transactionui.ReceiptState

class TransactionReceiptViewModel(
  private val transactionId: Int,
  private val repository: TransactionRepository,
  toastSink: ToastSink,
  private val tracker: AnalyticsTracker,
) : UexStatefulViewModel<ReceiptState>(
  toastSink = toastSink,
  initialState = ReceiptState(0),
) {
  interface Factory {
    fun create(transactionId: Int): TransactionReceiptViewModel
  }

  init {
    // The receipt load starts once, at construction, and is cancelled with viewModelScope when the
    // view model is cleared.
    viewModelScope.launch(block = ReceiptLoader(this, null))
  }
}
