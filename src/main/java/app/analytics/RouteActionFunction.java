/*
 * Packs many small mappings into one Function1: the kind fixed at construction picks the branch,
 * and invoke casts its argument to the type that branch expects and returns a value derived from
 * it, such as a "key=value" string, an id, a quotient, a formatted amount, a copied state or a
 * navigation builder filled in place. An argument of the wrong type for the kind fails with
 * ClassCastException.
 */
package app.analytics;

import T3.V_2;
import T3.d0_2;

import account.DepositPaymentMethod;

import app.buycrypto.navigation.PayoutState;
import app.core.util.ValueFormat;
import app.files.ui.TransactionRowUiModel;
import app.savings.SavingsAcceptedCurrencyItem;
import app.transaction.Transaction;

import coins.CoinInfo;

import com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel;
import com.lordavo.app.navigation.routes.GraphRoute$DepositFlow;
import com.lordavo.app.navigation.routes.GraphRoute$Main;
import com.lordavo.app.navigation.routes.GraphRoute$WelviRoFlow;

import currency.Currency;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RouteActionFunction implements Function1 {
    public final int kind;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object param) {
        int i = this.kind;
        switch (i) {
            case 0: {
                // String concatenation prints a null key or value as null; an entry a→1 gives
                // "a=1".
                Map.Entry entry = (Map.Entry) param;
                Object key = entry.getKey();
                Object value = entry.getValue();
                return key + "=" + value;
            }
            case 1:
                // Integer division truncates toward zero: 10 gives 2, 3 gives 0 and -5 gives -1.
                return Integer.valueOf(((Integer) param).intValue() / 4);
            case 2:
                // copy$default uses the two trailing mask numbers to pick which of the listed
                // arguments replace fields of the argument.
                return PayoutState.Content.copy$default((PayoutState.Content) param, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, true, null, null, null, null, null, null, null, false, null, false, 0, false, -134217729, 255);
            case 3: {
                V_2 builder = (V_2) param;
                // C3.b_2.c runs with f false, and f is cleared again afterwards; g then takes the
                // b flag of the returned popUpTo object.
                builder.i = GraphRoute$DepositFlow.INSTANCE;
                builder.f = false;
                d0_2 popUpTo = C3.b_2.c(builder, -1);
                popUpTo.a = false;
                Unit unit = Unit.INSTANCE;
                builder.f = false;
                builder.g = popUpTo.b;
                return Unit.INSTANCE;
            }
            case 4:
                return ((DepositPaymentMethod) param).id;
            case 5: {
                Currency currency = (Currency) param;
                // Always false, whatever the currency.
                return Boolean.FALSE;
            }
            case 6:
                return ((CoinInfo) param).id;
            case 7: {
                TransactionRowUiModel item = (TransactionRowUiModel) param;
                return "transaction_row";
            }
            case 8:
                // Cast only: a non-String argument throws ClassCastException.
                return (String) param;
            case 9: {
                V_2 builder = (V_2) param;
                // Same steps as kind 3 but for WelviRoFlow, with popUpTo.a and the final f set to
                // true and b raised as well.
                builder.i = GraphRoute$WelviRoFlow.INSTANCE;
                builder.f = false;
                d0_2 popUpTo = C3.b_2.c(builder, -1);
                popUpTo.a = true;
                Unit unit = Unit.INSTANCE;
                builder.f = true;
                builder.g = popUpTo.b;
                builder.b = true;
                return Unit.INSTANCE;
            }
            case 10: {
                Transaction selected = (Transaction) param;
                return Unit.INSTANCE;
            }
            case 11: {
                Transaction transaction = (Transaction) param;
                ValueFormat valueFormat = ValueFormat.INSTANCE;
                return ValueFormat.formatSignedDecimal(transaction.currency.decimal, transaction.amount);
            }
            case 12: {
                V_2 builder = (V_2) param;
                builder.b = true;
                builder.c = true;
                builder.i = GraphRoute$Main.INSTANCE;
                builder.f = false;
                d0_2 popUpTo = C3.b_2.c(builder, -1);
                popUpTo.a = false;
                popUpTo.b = true;
                Unit unit = Unit.INSTANCE;
                builder.f = false;
                // Unlike kinds 3 and 9, g is set to true directly instead of being copied from
                // popUpTo.b.
                builder.g = true;
                return Unit.INSTANCE;
            }
            case 13:
                return param;
            default:
                // Reached by kind 14 and by any other kind outside 0 to 13.
                return ((SavingsAcceptedCurrencyItem) param).logoUrl;
        }
    }

    public RouteActionFunction(int i) {
        this.kind = i;
    }

    /**
     * Ignores the model and fixes the instance to kind 11.
     */
    public RouteActionFunction(WalletDetailViewModel model) {
        this.kind = 11;
    }
}
