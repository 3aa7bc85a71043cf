/*
 * Returns a value for each kind: a BackgroundHostConfig, a mutable state holder, Unit, the
 * JsonNullSerializer descriptor, or an ObjectSerializer for one of several singleton route
 * objects. Each ObjectSerializer pairs the route's fully qualified name, used as its serial name,
 * with the route's INSTANCE and no annotations. Decoding therefore yields that same singleton.
 */
package app.ui.components;


import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.AlraRexRoute;
import com.lordavo.app.navigation.routes.AuthRoute;
import com.lordavo.app.navigation.routes.DepositRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.PaymentRequestRoute;
import com.lordavo.app.navigation.routes.TransactionRoute;
import com.lordavo.app.navigation.routes.WelviRoRoute;
import com.lordavo.app.navigation.routes.WithdrawCashRoute;
import kotlinx.serialization.internal.ObjectSerializer;
import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.serialization.json.JsonNullSerializer;

public final class RouteProviderFactory implements Function0 {
    public final int kind;

    public RouteProviderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A new instance is created on every call; nothing is cached here.
                return new BackgroundHostConfig();
            case 1:
                // Kinds 1 and 5 differ only in the initial value, false versus null; both pass
                // SnapshotStateKt.structuralEqualityPolicy() as the second argument.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                // Kinds 2 and 4 both return the shared Unit instance.
                return Unit.INSTANCE;
            case 3:
                // Returns the descriptor of JsonNullSerializer, the serializer for JSON null.
                return JsonNullSerializer.INSTANCE.getDescriptor();
            case 4:
                return Unit.INSTANCE;
            case 5:
                // mutableStateOf runs on each invocation, so each call yields an independent
                // holder, and a write to one is not seen through another.
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                // The first argument is the serial name, so changing the string changes the name
                // the serializer reports for this route.
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AccountRoute.ChangeCity", AccountRoute.ChangeCity.INSTANCE, new Annotation[0]);
            case 7:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AccountRoute.SupportTickets", AccountRoute.SupportTickets.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AuthRoute.TwoFactorMethodSelection", AuthRoute.TwoFactorMethodSelection.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.DepositRoute.DepositCreate", DepositRoute.DepositCreate.INSTANCE, new Annotation[0]);
            case 10:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.GraphRoute.AuthSignUpFlow", GraphRoute.AuthSignUpFlow.INSTANCE, new Annotation[0]);
            case 11:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.GraphRoute.UexCoinFlow", GraphRoute.UexCoinFlow.INSTANCE, new Annotation[0]);
            case 12:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.PaymentRequestRoute.List", PaymentRequestRoute.List.INSTANCE, new Annotation[0]);
            case 13:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AlraRexRoute.SelectNetwork", AlraRexRoute.SelectNetwork.INSTANCE, new Annotation[0]);
            case 14:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.TransactionRoute.Transactions", TransactionRoute.Transactions.INSTANCE, new Annotation[0]);
            case 15:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.WelviRoRoute.Tier2", WelviRoRoute.Tier2.INSTANCE, new Annotation[0]);
            // Any kind from 16 upward, and any negative kind, gets the WithdrawCreate serializer
            // rather than an error.
            default:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.WithdrawCashRoute.WithdrawCreate", WithdrawCashRoute.WithdrawCreate.INSTANCE, new Annotation[0]);
        }
    }
}
