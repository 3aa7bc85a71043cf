package app.feature.withdrawcash

import android.content.Context
import app.transaction.PaymentMethod
import app.transaction.Transaction
import pdf.transaction.TransactionPdfWriter
import app.transaction.TransactionType
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import java.io.File
import java.time.Instant

/**
 * Builds a PDF receipt from the current state. It reports an error when the currency is null or
 * the writer returns no file.
 */
fun WithdrawCashViewModel.openWithdrawalReceipt(context: Context, chainName: String, transferType: String) {
    val state = mutableState.value
    val currency = state.currency
    var file: File? = null

    if (currency != null) {
        val createResult = state.lastCreateResult
        // Falls back to the name returned by the create call when the input is blank
        val accountName = state.accountName.trim().ifBlank {
            createResult?.accountName?.takeUnless { it.isBlank() } ?: ""
        }
        // Without a create result, the id is 0 and the reference uses the current epoch millis.
        // With id 42, the reference is "WTH-42".
        val id = createResult?.id ?: 0
        val reference = "WTH-" + (createResult?.id ?: System.currentTimeMillis())
        val description = "$transferType $accountName"
        val transaction = Transaction(
            id,
            reference,
            accountName,
            chainName,
            description,
            TransactionType("Withdrawal"),
            "success",
            currency,
            Instant.now().toString(),
            Instant.now().toString(),
            state.selectedSetting?.let { PaymentMethod(it.bankName, it.accountNumber) }
        )
        file = TransactionPdfWriter.writeReceipt(context, transaction, null)
    }

    if (file == null) {
        reportError("Receipt generation failed")
    } else {
        // trySend does not suspend, and its result is ignored.
        eventChannel.trySend(NavigationEvent.OpenReceipt(file.absolutePath))
    }
}
