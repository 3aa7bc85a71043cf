/*
 * A no-argument factory switched by an int tag, in the same pattern as RouteList but with its own
 * tag table. Tags 0 to 2 give Unit. Tags 3 and 4 give fresh boolean and text Compose states. Tags
 * 5 to 15 give ObjectSerializer instances for singleton route objects. Any other tag gives a state
 * that starts as null. A new value is built on each call, so a caller that needs one lasting state
 * must keep the result.
 */
package app.chart;

import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.serialization.internal.ObjectSerializer;
import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.BuyCryptoRoute;
import com.lordavo.app.navigation.routes.ExchangeRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.MainRoute;
import com.lordavo.app.navigation.routes.TelvaRoRoute;
import com.lordavo.app.navigation.routes.AlraRexRoute;
import com.lordavo.app.navigation.routes.TransactionRoute;
import com.lordavo.app.navigation.routes.VerifyKycRoute;
import com.lordavo.app.navigation.routes.WithdrawCashRoute;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteRegistry implements Function0 {
    /**
     * The tag numbers are separate from RouteList's; for example, 3 makes a state here but returns
     * Unit in RouteList.
     */
    public final int type;

    public RouteRegistry(int i) {
        this.type = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Tags 0, 1 and 2 return Unit, which lets this object stand in for a callback that
                // does nothing.
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                // Each call makes a new false state with structural equality, so writing an equal
                // value does not trigger recomposition.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                // A text state that starts with no characters, using the same equality policy as
                // tag 3.
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                // The serial name equals the route's fully qualified name, and decoding always
                // returns its INSTANCE.
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AccountRoute.ChangePassword",
                        AccountRoute.ChangePassword.INSTANCE, new Annotation[0]);
            case 6:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AccountRoute.TwoFactorDisableVerifyCode",
                        AccountRoute.TwoFactorDisableVerifyCode.INSTANCE, new Annotation[0]);
            case 7:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.BuyCryptoRoute.BuyTwoFactorMethod",
                        BuyCryptoRoute.BuyTwoFactorMethod.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.ExchangeRoute.ExchangeComplete",
                        ExchangeRoute.ExchangeComplete.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.GraphRoute.Main", GraphRoute.Main.INSTANCE,
                        new Annotation[0]);
            case 10:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.MainRoute.Home", MainRoute.Home.INSTANCE,
                        new Annotation[0]);
            case 11:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.TelvaRoRoute.SelectNetwork",
                        TelvaRoRoute.SelectNetwork.INSTANCE, new Annotation[0]);
            case 12:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AlraRexRoute.SellTwoFactorMethod",
                        AlraRexRoute.SellTwoFactorMethod.INSTANCE, new Annotation[0]);
            case 13:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.TransactionRoute.TransactionsTypeFilter",
                        TransactionRoute.TransactionsTypeFilter.INSTANCE, new Annotation[0]);
            case 14:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.VerifyKycRoute.AddSsn",
                        VerifyKycRoute.AddSsn.INSTANCE, new Annotation[0]);
            case 15:
                // Tag 15 is the last serializer. Above it, and below 0, the default branch
                // applies.
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.WithdrawCashRoute.WithdrawalSettings",
                        WithdrawCashRoute.WithdrawalSettings.INSTANCE, new Annotation[0]);
            default:
                // Any tag outside 0 to 15 makes a new nullable state that starts empty. Its type
                // is not fixed here, so callers decide what they later store in it.
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
