/*
 * Builds a receipt PDF for a finished exchange. A Transaction is assembled from the Content state
 * and the exchange result, written by TransactionPdfWriter, and the file is stored in Content
 * state. A null file is reported through fail and leaves state unchanged.
 */
package exchange.coroutines

import app.core.util.ValueFormat
import currency.Currency
import app.exchange.model.CreateExchangeResult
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
    currentExchangeRate: CreateExchangeResult,
) {
    val quote = content0.exchangeRate
    // The fee text is the quote's fees joined by ", ", for example "a, b". With no fees, it is the
    // formatted rate followed by the target code. It is null when there is no quote, or when there
    // are no fees and the rate is "0" or blank.
    val feesText = when {
        quote != null && quote.fees.isNotEmpty() -> {
            quote.fees.joinToString(", ") { fee -> fee.toString() }
        }
        quote != null && quote.rate != "0" && quote.rate.isNotBlank() -> {
            // Decimal places come from the target currency, falling back to 8 when it is unknown.
            val formattedRate = ValueFormat.formatDecimal(
                content0.toCurrency?.decimal ?: 8,
                quote.rate,
                false
            )
            "$formattedRate ${currentExchangeRate.toCurrencyCode}"
        }
        else -> null
    }

    // Creation and last-update time share the same timestamp.
    val now = Instant.now().toString()
    // A missing transaction id becomes 0 in both transactionId and uuid.
    val transactionId = currentExchangeRate.transactionId
    // The receipt's status and type are fixed, and its currency is built from the source currency
    // code with the source decimals or 8.
    val transaction = Transaction(
        transactionId = transactionId ?: 0,
        uuid = (transactionId ?: 0).toString(),
        amount = content0.fromAmount,
        totalFee = feesText,
        // The amount bought.
        total = currentExchangeRate.convert,
        transactionType = TransactionType("Exchange"),
        status = "success",
        currency = Currency(
            0,
            currentExchangeRate.fromCurrencyCode,
            currentExchangeRate.fromCurrencyCode,
            "",
            "",
            decimal = content0.fromCurrency?.decimal ?: 8,
        ),
        createdAt = now,
        updatedAt = now
    )

    val file: File? = TransactionPdfWriter.createPdf(appContext, transaction, null)
    if (file == null) {
        fail("Failed to generate PDF")
    } else {
        // The file is stored only if state is still Content; otherwise it is dropped.
        mutableState.update {
            if (it is ExchangeState.Content) it.copy(exchangePdfFile = file) else it
        }
    }
}
