/*
 * Acts as a shared no-argument factory whose output depends only on the int tag. Some tags return
 * Unit and are used as empty callbacks. One tag makes a fresh boolean Compose state. Each
 * remaining tag builds a kotlinx.serialization ObjectSerializer for one singleton route object. A
 * new object is created on every call, so callers that need one shared instance must keep the
 * result themselves.
 */
package app.chart;

import androidx.compose.runtime.SnapshotStateKt;
import kotlinx.serialization.internal.ObjectSerializer;
import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.AuthRoute;
import com.lordavo.app.navigation.routes.BuyCryptoRoute;
import com.lordavo.app.navigation.routes.ExchangeRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.MainRoute;
import com.lordavo.app.navigation.routes.SavingsFlowRoute;
import com.lordavo.app.navigation.routes.SelriRoRoute;
import com.lordavo.app.navigation.routes.WelviRoRoute;
import com.lordavo.app.navigation.routes.VerifyKycRoute;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteList implements Function0 {
    /**
     * Chooses the result in invoke. 0, 1 and 3 give Unit, 2 gives a state, 4 to 12 give named
     * serializers, and every other value gives the last serializer.
     */
    public final int type;

    public RouteList(int i) {
        this.type = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Tags 0, 1 and 3 give Unit only, so a caller using them as a Function0 gets a
                // callback that does nothing.
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                // A new false state is made on every call. Structural equality means setting an
                // equal value does not count as a change.
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return Unit.INSTANCE;
            case 4:
                // The serial name is the route's full class name, and the serializer always yields
                // the INSTANCE singleton. No annotations are attached.
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AccountRoute.ChangeTimeZone",
                        AccountRoute.ChangeTimeZone.INSTANCE, new Annotation[0]);
            case 5:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AuthRoute.ConfirmEmail",
                        AuthRoute.ConfirmEmail.INSTANCE, new Annotation[0]);
            case 6:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.BuyCryptoRoute.Form", BuyCryptoRoute.Form.INSTANCE,
                        new Annotation[0]);
            case 7:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.ExchangeRoute.ExchangeEmailVerification",
                        ExchangeRoute.ExchangeEmailVerification.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.GraphRoute.TelvaRoFlow",
                        GraphRoute.TelvaRoFlow.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.MainRoute.Wallets", MainRoute.Wallets.INSTANCE,
                        new Annotation[0]);
            case 10:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.SavingsFlowRoute.SavingsReward",
                        SavingsFlowRoute.SavingsReward.INSTANCE, new Annotation[0]);
            case 11:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.SelriRoRoute.SelectCrypto",
                        SelriRoRoute.SelectCrypto.INSTANCE, new Annotation[0]);
            case 12:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.WelviRoRoute.Identity",
                        WelviRoRoute.Identity.INSTANCE, new Annotation[0]);
            // Covers 13 and any other value not listed, including negatives, so an unexpected tag
            // still returns a serializer rather than failing.
            default:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.VerifyKycRoute.Start",
                        VerifyKycRoute.Start.INSTANCE, new Annotation[0]);
        }
    }
}
