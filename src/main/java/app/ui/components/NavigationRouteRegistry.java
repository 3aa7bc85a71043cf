/*
 * Acts as a zero-argument factory whose result depends on the kind fixed at construction.
 * Depending on kind, it gives null after reading a composition local, a JSON array descriptor, a
 * new Boolean state starting at false, Unit, or a kotlinx serializer for one navigation route
 * object or for the VerifyKycMainTabArg enum. The state and serializer kinds build a new object on
 * every invoke, so repeated calls return distinct instances.
 */
package app.ui.components;

import com.lordavo.app.navigation.routes.VerifyKycMainTabArg;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.AlraRexRoute;
import com.lordavo.app.navigation.routes.BuyCryptoRoute;
import com.lordavo.app.navigation.routes.DepositRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.MainRoute;
import com.lordavo.app.navigation.routes.TelvaRoRoute;
import com.lordavo.app.navigation.routes.TransactionRoute;
import com.lordavo.app.navigation.routes.WithdrawCashRoute;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.serialization.json.JsonArraySerializer;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class NavigationRouteRegistry implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 to 15 have their own cases, and every other value,
     * such as 16 or -1, takes the default.
     */
    public final int kind;
    public NavigationRouteRegistry(int type) {
        this.kind = type;
    }

    @Override
    public final Object invoke() {
        // Built on every call, though only kinds 3 and 5 use it. Under structural equality,
        // writing a value equal to the current one, such as FALSE over FALSE, is not recorded as a
        // change.
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        switch (kind) {
            case 0: {
                // Kinds 0 and 1 fetch a composition local through its getter but return null, not
                // the local itself.
                ProvidableCompositionLocal state = PaginationUi.getLocalSelectionListener();
                Object object = null;
                return object;
            }
            case 1: {
                ProvidableCompositionLocal state = ToastHostKt.getLocalToastHostState();
                Object object = null;
                return object;
            }
            case 2: {
                // Returns the SerialDescriptor of kotlinx JsonArraySerializer, not a serializer.
                return JsonArraySerializer.INSTANCE.getDescriptor();
            }
            case 3: {
                Boolean value = Boolean.FALSE;
                // Kinds 3 and 5 each return a separate MutableState<Boolean> starting at FALSE.
                // Two calls never share one state.
                return SnapshotStateKt.mutableStateOf(value, policy);
            }
            case 4: {
                // Kind 4 returns Unit.INSTANCE and has no other effect.
                return Unit.INSTANCE;
            }
            case 5: {
                Boolean value = Boolean.FALSE;
                return SnapshotStateKt.mutableStateOf(value, policy);
            }
            case 6: {
                // Kinds 6 to 14 and the default wrap a route singleton in an ObjectSerializer. The
                // first argument is the serial name, so editing that string changes the name the
                // object is encoded under. The empty annotation array adds no annotations.
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AccountRoute.ChangeName", AccountRoute.ChangeName.INSTANCE, new Annotation[0]);
            }
            case 7: {
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AccountRoute.TransactionTwoFactorDisableTotpCode", AccountRoute.TransactionTwoFactorDisableTotpCode.INSTANCE, new Annotation[0]);
            }
            case 8: {
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.BuyCryptoRoute.BuyTwoFactor", BuyCryptoRoute.BuyTwoFactor.INSTANCE, new Annotation[0]);
            }
            case 9: {
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.DepositRoute.SelectTransferType", DepositRoute.SelectTransferType.INSTANCE, new Annotation[0]);
            }
            case 10: {
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.GraphRoute.ExchangeFlow", GraphRoute.ExchangeFlow.INSTANCE, new Annotation[0]);
            }
            case 11: {
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.MainRoute.FundsOnHold", MainRoute.FundsOnHold.INSTANCE, new Annotation[0]);
            }
            case 12: {
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.TelvaRoRoute.SelectCrypto", TelvaRoRoute.SelectCrypto.INSTANCE, new Annotation[0]);
            }
            case 13: {
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AlraRexRoute.SellTwoFactor", AlraRexRoute.SellTwoFactor.INSTANCE, new Annotation[0]);
            }
            case 14: {
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.TransactionRoute.TransactionsStatusFilter", TransactionRoute.TransactionsStatusFilter.INSTANCE, new Annotation[0]);
            }
            case 15: {
                // values() returns a fresh array of the constants in declaration order. That array
                // becomes the element list of the enum serializer.
                VerifyKycMainTabArg[] args = VerifyKycMainTabArg.values();
                return new EnumSerializer<>("com.lordavo.app.navigation.routes.VerifyKycMainTabArg", args);
            }
            default: {
                // Reached for kind 16 and for any value not listed above, including negative ones.
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.WithdrawCashRoute.WithdrawTwoFactorMethod", WithdrawCashRoute.WithdrawTwoFactorMethod.INSTANCE, new Annotation[0]);
            }
        }
    }
}
