package transactionui

import app.core.util.UiState
import com.lordavo.app.R
import com.lordavo.app.feature.transactions.viewmodel.TransactionReceiptViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import pdf.transaction.TransactionMapper
import pdf.transaction.TransactionPdfWriter

/**
 * Loads the details of the view model's transaction and writes them as a receipt PDF. A failed load
 * or write reports an error and asks the screen to close.
 */
internal class ReceiptLoader(
  private val viewModel: TransactionReceiptViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val details = when (val result = viewModel.repository.dataSource.fetchPage(viewModel.transactionId)) {
      is UiState.Success -> result.data
      is UiState.Error -> {
        viewModel.mutableState.update { it.copy(shouldBack = true) }
        viewModel.reportError(result.message)
        return
      }
      UiState.Loading -> return
    }
    // Writing the PDF is blocking file I/O.
    val file = withContext(Dispatchers.IO) {
      TransactionPdfWriter.createPdf(viewModel.context, TransactionMapper.toTransaction(details), details)
    }
    if (file != null) {
      viewModel.mutableState.update { it.copy(file = file) }
    } else {
      viewModel.mutableState.update { it.copy(shouldBack = true) }
      viewModel.reportError(viewModel.context.getString(R.string.transaction_receipt_pdf_generation_failed))
    }
  }
}
