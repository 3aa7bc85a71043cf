/*
 * Builds a PDF receipt from the view model's current state and asks the screen to open it. A
 * Transaction is put together from the selected currency, the amounts, the fee text, the payment
 * method and the last create result, then passed to TransactionPdfWriter. The file's absolute path
 * is emitted as an OpenReceipt effect. When there is no currency or no file, an error is reported
 * instead.
 */
package app.deposit.flow

import android.content.Context
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel
import deposit.state.DepositEffect
import pdf.transaction.TransactionPdfWriter
import app.transaction.PaymentMethod
import app.transaction.Transaction
import app.transaction.TransactionType
import java.time.Instant

internal fun DepositViewModel.openReceipt(
    context: Context,
    transactionId: String,
    exchangeName: String
) {

    val current = mutableState.value

    val currency = current.selectedCurrency

    // Without a selected currency no transaction is built and pdfFile stays null, which leads to
    // the error branch below.
    val pdfFile = if (currency != null) {

        val result = current.lastCreateResult

        // The uuid is "DEP-" and the deposit's id, or the current epoch milliseconds without a
        // result; the note carries the method's name and the amount.
        val tx = Transaction(
            transactionId = result?.transactionId ?: 0,
            uuid = "DEP-${result?.transactionId ?: System.currentTimeMillis()}",
            amount = current.amount,
            totalFee = current.feesLimit?.formattedTotalFees,
            total = current.amountText,
            note = "$exchangeName ${current.amount}",
            transactionType = TransactionType("Deposit"),
            status = "success",
            currency = currency,
            createdAt = Instant.now().toString(),
            updatedAt = Instant.now().toString(),
            paymentMethod = PaymentMethod(
                type = current.selectedPaymentMethod.id,
                label = current.selectedPaymentMethod.name
            )
        )

        TransactionPdfWriter.createPdf(
            context = context,
            transaction = tx,
            details = null
        )

    } else null

    if (pdfFile == null) {

        reportError("Receipt generation failed")

    } else {

        _effects.tryEmit(
            DepositEffect.OpenReceipt(
                pdfFile.absolutePath
            )
        )

    }
}
