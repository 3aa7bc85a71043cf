/*
 * Holds receipt state for one transaction id, starting from a default ReceiptState, and starts
 * ReceiptLoader on creation.
 */
package com.lordavo.app.feature.transactions.viewmodel

import androidx.lifecycle.viewModelScope
import app.di.AndroidContext
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.launch
import app.toast.ToastSink
import ledger.TransactionRepository
import transactionui.ReceiptLoader
import transactionui.ReceiptState

/**
 * These properties are internal rather than private, so other code in this module can read them.
 */
class TransactionReceiptViewModel(
  internal val transactionId: Int,
  internal val repository: TransactionRepository,
  toastSink: ToastSink,
  internal val context: AndroidContext,
) : UexStatefulViewModel<ReceiptState>(
  toastSink = toastSink,
  initialState = ReceiptState(),
) {
  interface Factory {
    fun create(transactionId: Int): TransactionReceiptViewModel
  }

  init {
    // ReceiptLoader is the launch block, a suspend extension on CoroutineScope, and is cancelled
    // with viewModelScope.
    viewModelScope.launch(block = ReceiptLoader(this))
  }
}
