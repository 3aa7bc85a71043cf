package exchange.coroutines

import app.core.util.ValueFormat
import currency.Currency
import app.exchange.model.ExchangeRate
import app.exchange.state.ExchangeState
import app.transaction.Transaction
import app.transaction.TransactionType
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel
import kotlinx.coroutines.flow.update
import pdf.transaction.TransactionPdfWriter
import java.io.File
import java.time.Instant

suspend fun ExchangeViewModel.prepareExchangePdf(
    content0: ExchangeState.Content,
    currentExchangeRate: ExchangeRate,
) {
    val quote = content0.quote
    // Fee list wins, then a rate other than the literal "0", then no fees text; "0.00" is not the
    // literal "0", so it still passes.
    val feesText = when {
        quote != null && quote.fees.isNotEmpty() -> {
            quote.fees.joinToString(", ") { fee -> fee.toString() }
        }
        quote != null && quote.rate != "0" && quote.rate.isNotBlank() -> {
            val formattedRate = ValueFormat.formatDecimal(
                rawDecimal = quote.rate,
                trimTrailingZeros = true
            )
            "$formattedRate ${currentExchangeRate.currencyCode}"
        }
        else -> null
    }

    // Creation and last-update time share the same timestamp.
    val now = Instant.now().toString()
    // A missing transaction id becomes 0 in both transactionID and qbID.
    val transactionId = currentExchangeRate.transactionId
    val transaction = Transaction(
        transactionID = transactionId ?: 0,
        qbID = (transactionId ?: 0).toString(),
        amount = content0.fromAmount,
        fees = feesText,
        currencyBought = currentExchangeRate.currencyBought,
        transactionType = TransactionType(name = "Exchange"),
        status = "success",
        currency = Currency(
            0,
            currentExchangeRate.currencyCode,
            currentExchangeRate.currencyCode,
            "",
            "",
            symbol = content0.selectedCurrency?.symbol ?: 8,
        ),
        createdAt = now,
        lastUpdatedAt = now
    )

    // A null file is reported through fail; only a created file is stored.
    val file: File? = TransactionPdfWriter.createPdf(appContext, transaction, null)
    if (file == null) {
        fail("Failed to generate PDF")
    } else {
        // The state may have left Content while the PDF was written; any other state is kept
        // unchanged.
        screenState.update {
            if (it is ExchangeState.Content) it.copy(pdfFile = file) else it
        }
    }
}
