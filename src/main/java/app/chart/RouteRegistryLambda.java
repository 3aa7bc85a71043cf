/*
 * Returns a value chosen by index: indices 0 to 2 give Unit. Every other index builds a
 * kotlinx.serialization ObjectSerializer for one singleton navigation route, named by the route's
 * fully qualified name and given an empty annotation array. A new serializer is built on every
 * call.
 */
package app.chart;

import kotlinx.serialization.internal.ObjectSerializer;
import com.lordavo.app.navigation.routes.AccountRoute;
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

public final class RouteRegistryLambda implements Function0 {
    /**
     * Selects the branch in invoke and, being final, never changes after construction.
     */
    public final int index;

    public RouteRegistryLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indices 0, 1 and 2 share the Unit result, so callers of those indices get no serializer
        // back.
        switch (index) {
            case 0: return Unit.INSTANCE;
            case 1: return Unit.INSTANCE;
            case 2: return Unit.INSTANCE;
            // The string equals the class's qualified name. As the serial name it is what the
            // descriptor reports, so changing it alters how this object is identified when
            // encoded, even though the class stays the same.
            case 3: return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AccountRoute.ChangeState", AccountRoute.ChangeState.INSTANCE, new Annotation[0]);
            case 4: return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AccountRoute.TwoFactorSettings", AccountRoute.TwoFactorSettings.INSTANCE, new Annotation[0]);
            case 5: return new ObjectSerializer<>("com.lordavo.app.navigation.routes.BuyCryptoRoute.Confirm", BuyCryptoRoute.Confirm.INSTANCE, new Annotation[0]);
            case 6: return new ObjectSerializer<>("com.lordavo.app.navigation.routes.ExchangeRoute.ExchangeCreate", ExchangeRoute.ExchangeCreate.INSTANCE, new Annotation[0]);
            case 7: return new ObjectSerializer<>("com.lordavo.app.navigation.routes.GraphRoute.PaymentRequestFlow", GraphRoute.PaymentRequestFlow.INSTANCE, new Annotation[0]);
            case 8: return new ObjectSerializer<>("com.lordavo.app.navigation.routes.MainRoute.Products", MainRoute.Products.INSTANCE, new Annotation[0]);
            case 9: return new ObjectSerializer<>("com.lordavo.app.navigation.routes.SavingsFlowRoute.Congratulations", SavingsFlowRoute.Congratulations.INSTANCE, new Annotation[0]);
            case 10: return new ObjectSerializer<>("com.lordavo.app.navigation.routes.SelriRoRoute.EmailVerification", SelriRoRoute.EmailVerification.INSTANCE, new Annotation[0]);
            case 11: return new ObjectSerializer<>("com.lordavo.app.navigation.routes.WelviRoRoute.Complete", WelviRoRoute.Complete.INSTANCE, new Annotation[0]);
            // Any index outside 0 to 11, negative ones included, falls here and gets the
            // VerifyKycRoute.SelectCountry serializer.
            default: return new ObjectSerializer<>("com.lordavo.app.navigation.routes.VerifyKycRoute.SelectCountry", VerifyKycRoute.SelectCountry.INSTANCE, new Annotation[0]);
        }
    }
}
