/*
 * Six small callbacks share this class, and each reads the single captured object in its own way.
 * Selector 0 tests whether a payment method is the selected one, 1 marks a FailureHolder failed on
 * an IOException, and 2 filters wallet balances by the selected filter. Selector 3 writes a string
 * into a MutableState, 4 forwards a non-null Uri to a captured callback, and any other builds a
 * receipt view model from a route's requestId.
 */
package app.buycrypto.form;

import android.net.Uri;

import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestReceiptViewModel;
import com.lordavo.app.navigation.routes.PaymentRequestRoute;

import account.DepositPaymentMethod;

import app.checkout.CheckoutState;

import app.wallet.WalletListState;

import app.wallet.model.CurrencyKind;
import app.wallet.model.WalletBalance;

import failures.FailureHolder;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runtime.MutableState;

public final class PaymentRequestCallbacks implements Function1 {
    public final int classId;
    /**
     * Its type depends on classId: CheckoutState.Content, FailureHolder, WalletListState.Content,
     * MutableState, Function1 or PaymentRequestRoute.Receipt.
     */
    public final Object captured;

    public PaymentRequestCallbacks(int i, Object obj) {
        this.classId = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                DepositPaymentMethod it = (DepositPaymentMethod) obj;
                DepositPaymentMethod depositPaymentMethod = ((CheckoutState.Content) this.captured).selectedPaymentMethod;
                // Compares ids only; with no method selected, every method yields false.
                return Boolean.valueOf(depositPaymentMethod != null && it.id == depositPaymentMethod.id);
            case 1:
                IOException it2 = (IOException) obj;
                ((FailureHolder) this.captured).failed = true;
                return Unit.INSTANCE;
            case 2:
                WalletBalance balance = (WalletBalance) obj;
                // Ordinal order fixes the meaning: 1 is crypto, 2 is fiat and 3 is commodities.
                int iOrdinal = ((WalletListState.Content) this.captured).selectedFilter.ordinal();
                // Filter 0 shows every balance; the others keep only their currency kind
                boolean matches = true;
                if (iOrdinal != 0) {
                    if (iOrdinal == 1) {
                        matches = balance.toCurrency() == CurrencyKind.CRYPTO;
                    } else if (iOrdinal == 2) {
                        matches = balance.toCurrency() == CurrencyKind.FIAT;
                    } else if (iOrdinal == 3) {
                        matches = balance.toCurrency() == CurrencyKind.COMMODITIES;
                    } else {
                        // Reached for any ordinal above 3.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                return Boolean.valueOf(matches);
            case 3:
                String it3 = (String) obj;
                ((MutableState) this.captured).setValue(it3);
                return Unit.INSTANCE;
            case 4:
                Uri uri = (Uri) obj;
                // A null Uri is dropped without calling the callback.
                if (uri != null) {
                    ((Function1) this.captured).invoke(uri);
                }
                return Unit.INSTANCE;
            default:
                PaymentRequestReceiptViewModel.Factory assistedFactory = (PaymentRequestReceiptViewModel.Factory) obj;
                // Only requestId is taken from the route and passed to the factory's create.
                return assistedFactory.create(((PaymentRequestRoute.Receipt) this.captured).requestId);
        }
    }
}
