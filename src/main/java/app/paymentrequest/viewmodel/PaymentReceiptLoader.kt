package app.paymentrequest.viewmodel

import app.core.util.UiState
import app.paymentrequest.mapper.PaymentRequestMapper
import app.transaction.PaymentMethod
import app.transaction.TransactionDetails
import app.transaction.TransactionMetadataEntry
import app.transaction.TransactionType
import com.lordavo.app.R
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestReceiptViewModel
import currency.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import pdf.transaction.TransactionMapper
import pdf.transaction.TransactionPdfWriter
import payment.ui.statusLabelRes

/**
 * Loads the payment request of a [PaymentRequestReceiptViewModel] and writes its receipt PDF.
 */
internal class PaymentReceiptLoader(
    private val viewModel: PaymentRequestReceiptViewModel,
) {

    /**
     * Leaves the state untouched when the repository reports Loading; both failure paths clear
     * isLoading and report an error.
     */
    suspend fun load() {
        // The cast is unchecked because of type erasure; any non-Success state yields an empty
        // list, which is still passed to fromArgs.
        @Suppress("UNCHECKED_CAST")
        val currencies =
            (viewModel.sessionStore.getOnce(false) as? UiState.Success<List<Currency>>)?.data.orEmpty()

        val detail = when (val result = viewModel.repository.fetchItems(viewModel.paymentRequestId)) {
            is UiState.Error -> {
                viewModel.mutableState.update { it.copy(isLoading = false) }
                viewModel.reportError(result.message)
                return
            }
            UiState.Loading -> return
            is UiState.Success -> result.data
        }

        val resolved = PaymentRequestMapper.fromArgs(detail, currencies)
        val currency = Currency(
            code = resolved.currencyCode,
            name = resolved.currencyCode,
            symbol = resolved.currencyCode,
            decimal = resolved.currencyDecimal,
        )
        // A blank title falls back to the default receipt title.
        val title = if (resolved.transactionTypeLabel.isBlank()) viewModel.resultMapper.getString(2131952781) else resolved.transactionTypeLabel
        // Arguments are positional. The creation time fills both dates, a blank note becomes null,
        // and a blank payment method name falls back to the counterparty's email.
        val details = TransactionDetails(
            resolved.id.hashCode(),
            resolved.uuid,
            resolved.amount,
            resolved.fee,
            resolved.total,
            TransactionType(title),
            viewModel.resultMapper.getString(resolved.status.statusLabelRes()),
            currency,
            resolved.createdAt,
            resolved.createdAt,
            if (!resolved.note.isBlank()) resolved.note else null,
            PaymentMethod(0, if (resolved.paymentMethodLabel.isBlank()) resolved.counterparty.email else resolved.paymentMethodLabel),
            null,
            null,
            null,
            null,
            null,
            "0",
            "0",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            listOf(
                TransactionMetadataEntry(viewModel.resultMapper.getString(2131952760), resolved.counterparty.name),
                TransactionMetadataEntry(viewModel.resultMapper.getString(2131952743), resolved.counterparty.email),
            ),
        )
        // This runs on the caller's dispatcher; only the write below moves to IO.
        val transaction = TransactionMapper.toTransaction(details)
        // Writing the PDF is blocking file I/O.
        val pdfFile = withContext(Dispatchers.IO) {
            TransactionPdfWriter.createPdf(viewModel.resultMapper, transaction, details)
        }

        // A null file is how a failed write shows up here. Success also resets loadFailed.
        if (pdfFile != null) {
            viewModel.mutableState.update {
                it.copy(
                    isLoading = false,
                    pdfFile = pdfFile,
                    loadFailed = false,
                )
            }
        } else {
            viewModel.mutableState.update { it.copy(isLoading = false) }
            viewModel.reportError(viewModel.resultMapper.getString(R.string.transaction_receipt_pdf_generation_failed))
        }
    }
}
