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

    // Read the state once so every field below comes from the same snapshot.
    val current = mutableState.value

    val currency = current.selectedCurrency

    val pdfFile = if (currency != null) {

        val result = current.lastCreateResult

        // The transactionId argument is stored as order_id. If lastCreateResult holds 42, then id
        // is 42 and transactionId is "DEP-42". Without a result, id is 0 and the current epoch
        // milliseconds follow "DEP-".
        val tx = Transaction(
            id = result?.transactionId ?: 0,
            transactionId = "DEP-${result?.transactionId ?: System.currentTimeMillis()}",
            amount = current.amount,
            order_id = transactionId,
            description = "$exchangeName ${current.amount}",
            type = TransactionType("Deposit"),
            status = "success",
            currency = currency,
            created_at = Instant.now().toString(),
            updated_at = Instant.now().toString(),
            payment_method = PaymentMethod(
                id = current.selectedPaymentMethod.id,
                name = current.selectedPaymentMethod.name
            )
        )

        TransactionPdfWriter.createPdf(
            context = context,
            transaction = tx
        )

    } else null

    // With no selected currency, no PDF is built and the error path runs.
    if (pdfFile == null) {

        reportError("Receipt generation failed")

    } else {

        // trySend does not suspend, so this plain function can post the effect.
        effectChannel.trySend(
            DepositEffect.OpenReceipt(
                pdfFile.absolutePath
            )
        )

    }
}
