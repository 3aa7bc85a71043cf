/*
 * Supplies zero-argument factories picked by kind. Kinds 0 and 2 create a fresh Compose boolean
 * state that starts at false, kinds 1, 3 and 4 do nothing and return Unit, and kinds 5 to 12 plus
 * the default each build a kotlinx serialization ObjectSerializer for one singleton navigation
 * route. Each serializer takes the route's fully qualified name as its serial name and carries no
 * annotations, so the route is encoded by that name alone. Every call builds a new object, so each
 * caller gets a distinct state.
 */
package app.buycrypto.screen;

import kotlinx.serialization.internal.ObjectSerializer;

import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.AuthRoute;
import com.lordavo.app.navigation.routes.BuyCryptoRoute;
import com.lordavo.app.navigation.routes.ExchangeRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.SavingsFlowRoute;
import com.lordavo.app.navigation.routes.SelriRoRoute;
import com.lordavo.app.navigation.routes.WelviRoRoute;
import com.lordavo.app.navigation.routes.VerifyKycRoute;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.SnapshotStateKt;

public final class RouteProvider implements Function0 {
    /**
     * Chooses what invoke builds; any kind outside 0 to 12, negative values included, yields the
     * tax residency route serializer.
     */
    public final int kind;

    public RouteProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // With structural equality, setting a value equal to the current one is not
                // treated as a change.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                return Unit.INSTANCE;
            case 2:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                // The serial name is a literal, so renaming a route class does not change the name
                // it is serialized under.
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AccountRoute.CompleteSetup", AccountRoute.CompleteSetup.INSTANCE, new Annotation[0]);
            case 6:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AuthRoute.EmailVerification", AuthRoute.EmailVerification.INSTANCE, new Annotation[0]);
            case 7:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.BuyCryptoRoute.SelectPayCurrency", BuyCryptoRoute.SelectPayCurrency.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.ExchangeRoute.ExchangeTwoFactor", ExchangeRoute.ExchangeTwoFactor.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.GraphRoute.ReferralFlow", GraphRoute.ReferralFlow.INSTANCE, new Annotation[0]);
            case 10:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.SavingsFlowRoute.SelectCurrency", SavingsFlowRoute.SelectCurrency.INSTANCE, new Annotation[0]);
            case 11:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.SelriRoRoute.SelectNetwork", SelriRoRoute.SelectNetwork.INSTANCE, new Annotation[0]);
            case 12:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.WelviRoRoute.Intro", WelviRoRoute.Intro.INSTANCE, new Annotation[0]);
            default:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.VerifyKycRoute.TaxResidency", VerifyKycRoute.TaxResidency.INSTANCE, new Annotation[0]);
        }
    }
}
