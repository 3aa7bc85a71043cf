/*
 * Loads the details of one transaction once, when the view model is created. The state starts with
 * the given transaction, no details and Loading. A coroutine then asks the repository's data
 * source for that transaction's id and writes the outcome into the shared mutable state.
 */
package com.lordavo.app.feature.transactions.viewmodel

import androidx.lifecycle.viewModelScope
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.toast.ToastSink
import ledger.TransactionRepository
import app.transaction.Transaction
import detailstate.LoadState
import detailstate.TransactionDetailUiState
import app.core.util.UiState

class TransactionDetailViewModel(
  private val transactionKey: Transaction,
  private val repository: TransactionRepository,
  toastSink: ToastSink,
) : UexStatefulViewModel<TransactionDetailUiState>(
  toastSink = toastSink,
  initialState = TransactionDetailUiState(
    transaction = transactionKey,
    details = null,
    loadState = LoadState.Loading,
  ),
) {
  interface Factory {
    fun create(transactionKey: Transaction): TransactionDetailViewModel
  }

  init {
    viewModelScope.launch {
      // The fetch runs once per instance and is never retried, so a failure stays until a new view
      // model is created.
      when (val detailsState = repository.dataSource.fetchPage(transactionKey.transactionId)) {
        UiState.Loading -> {
          // A result that is still loading counts as a failure here
          mutableState.update {
            it.copy(loadState = LoadState.Failure)
          }
        }

        is UiState.Success -> mutableState.update {
          it.copy(
            details = detailsState.data,
            loadState = LoadState.Success,
          )
        }

        is UiState.Error -> {
          mutableState.update {
            it.copy(loadState = LoadState.Failure)
          }
          // State is set to failure before the error message is reported.
          reportError(detailsState.message)
        }
      }
    }
  }
}
