/*
 * Builds a withdrawal receipt PDF from the view model's current state and asks for it to be
 * opened. A Transaction is put together from the last create result, the selected currency and the
 * selected payout setting, then written by TransactionPdfWriter. A file path leads to an
 * OpenReceipt navigation event; no file leads to an error report instead.
 */
package app.feature.withdrawcash

import android.content.Context
import app.transaction.PaymentMethod
import app.transaction.Transaction
import pdf.transaction.TransactionPdfWriter
import app.transaction.TransactionType
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel
import app.filter.NavigationEvent
import java.io.File
import java.time.Instant

fun WithdrawCashViewModel.openWithdrawalReceipt(context: Context, chainName: String, transferType: String) {
    val state = mutableState.value
    val currency = state.selectedCurrency
    // Stays null unless a currency is selected, so a missing currency ends up on the error path
    // below.
    var file: File? = null

    if (currency != null) {
        val createResult = state.lastCreateResult
        // The account holder of the selected payout method; blank when it has none.
        val accountName = state.selectedSetting?.accountName?.trim().orEmpty()
        val id = createResult?.transactionId ?: 0
        // With a create result whose transactionId is 42 this gives "WTH-42"; without one, the
        // current epoch milliseconds stand in after the prefix.
        val reference = "WTH-" + (createResult?.transactionId ?: System.currentTimeMillis())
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
            state.selectedSetting?.let { PaymentMethod(it.paymentMethodId, it.label) }
        )
        file = TransactionPdfWriter.createPdf(context, transaction, null)
    }

    if (file == null) {
        reportError("Receipt generation failed")
    } else {
        // trySend does not suspend, so this can be called from non-coroutine click handlers.
        navigationEvents.trySend(NavigationEvent.OpenReceipt(file.absolutePath))
    }
}
