/*
 * Creates a PDF receipt for a crypto send and tells the view model how it went. invoke reads the
 * view model's current UI state. If that is not WithdrawState.Content, it does nothing. Otherwise
 * it needs a selected network. It builds a Transaction from the form's amount input, the captured
 * address and the captured amount text, and gives it to TransactionPdfWriter.createPdf. A file
 * path goes to openReceipt, and a null result, including when no network is selected, goes to
 * report as an error.
 */
package app.selriro.ui;

import app.transaction.PaymentMethod;
import app.transaction.Transaction;
import app.transaction.TransactionType;

import app.ui.components.StatusKind;

import app.withdrawal.ui.WithdrawEffect;
import app.withdrawal.ui.WithdrawState;

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;

import android.content.Context;

import currency.Currency;

import java.io.File;
import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import pdf.transaction.TransactionPdfWriter;

public final class SelriRoReceiptAction implements Function0 {
    /**
     * The address and amount text are captured when the action is created, while the amount input
     * and network are read from the UI state when it runs.
     */
    public final SelriRoViewModel $viewModel;
    public final Context $context;
    public final String $address;
    public final String $amount;

    public SelriRoReceiptAction(SelriRoViewModel selriRoViewModel, Context context, String str, String str2) {
        this.$viewModel = selriRoViewModel;
        this.$context = context;
        this.$address = str;
        this.$amount = str2;
    }

    @Override
    public final Object invoke() {
        Object value = this.$viewModel.getUiState().getValue();
        // Any state other than Content, for example one that is loading or failed, leaves content
        // null, and the action returns without reporting anything.
        WithdrawState.Content content = value instanceof WithdrawState.Content ? (WithdrawState.Content) value : null;
        if (content != null) {
            Currency currency = content.getSelectedNetwork();
            File fileCreatePdf = null;
            // Without a selected network no PDF is attempted. fileCreatePdf stays null, so the
            // error branch below runs.
            if (currency != null) {
                String string2 = StringsKt.trim((CharSequence) this.$amount).toString();
                if (string2.length() == 0) {
                    // An amount that is blank after trimming shows as an em dash, so the receipt
                    // field is never empty.
                    string2 = "\u2014";
                }
                // The reference is built from the current time in milliseconds. Two receipts made
                // in the same millisecond get the same reference.
                String strConcatLong = "SEND-" + System.currentTimeMillis();
                // The status is fixed as "success", the type as "Crypto Transfer" and the method
                // as "Send Crypto". Both timestamps are ISO-8601 strings from Instant.now().
                Transaction transaction = new Transaction(0, strConcatLong, content.getAmountInput(), this.$address, string2, new TransactionType(0, "Crypto Transfer", null), "success", currency, Instant.now().toString(), Instant.now().toString(), new PaymentMethod(0, "Send Crypto"), null, null, null, null, null, "0", "0", null, null);
                fileCreatePdf = TransactionPdfWriter.INSTANCE.createPdf(this.$context, transaction, null);
            }
            // A null from createPdf and a missing network end up in the same error message.
            if (fileCreatePdf == null) {
                this.$viewModel.report("Receipt generation failed", StatusKind.ERROR);
            } else {
                // Only the file's absolute path is passed on, and opening the receipt is left to
                // whatever handles the OpenReceipt effect.
                this.$viewModel.openReceipt(new WithdrawEffect.OpenReceipt(fileCreatePdf.getAbsolutePath()));
            }
        }
        return Unit.INSTANCE;
    }
}
