/*
 * Serves as a shared factory where the variant, fixed in the constructor, selects what invoke
 * builds; every call builds a new object. Variant 0 yields a Boolean snapshot state starting at
 * false, 1 a String snapshot state, 2 an int snapshot state starting at -1, and 3 returns Unit.
 * Variants 4 to 13 and every other value return an ObjectSerializer for one route singleton.
 */
package app.ui.components;


import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.AlraRexRoute;
import com.lordavo.app.navigation.routes.AuthRoute;
import com.lordavo.app.navigation.routes.ChangePasswordRoute;
import com.lordavo.app.navigation.routes.ExchangeRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.PasskeysRoute;
import com.lordavo.app.navigation.routes.SelriRoRoute;
import com.lordavo.app.navigation.routes.WelviRoRoute;
import com.lordavo.app.navigation.routes.WithdrawCashRoute;
import kotlinx.serialization.internal.ObjectSerializer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;

/**
 * Lazily creates one value chosen by {@code variant}: state holders or the serializer
 * of a navigation route object.
 */
public final class RouteSupplier implements Function0 {
    public final int variant;

    public RouteSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                // Uses structural equality, so writing a String equal to the current one is not
                // treated as a change.
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                // mutableIntStateOf holds a primitive int, which avoids boxing on reads and
                // writes. -1 is only the starting value.
                return SnapshotIntStateKt.mutableIntStateOf(-1);
            case 3:
                return Unit.INSTANCE;
            case 4:
                // Each serializer pairs a literal name with the route's INSTANCE, so decoding
                // yields that same object. The name is not derived from the class, so renaming the
                // class leaves this string as it is.
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AccountRoute.AccountInformation", AccountRoute.AccountInformation.INSTANCE, new Annotation[0]);
            case 5:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AccountRoute.LogoutConfirm", AccountRoute.LogoutConfirm.INSTANCE, new Annotation[0]);
            case 6:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AuthRoute.SecurityVerification", AuthRoute.SecurityVerification.INSTANCE, new Annotation[0]);
            case 7:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.ChangePasswordRoute.Form", ChangePasswordRoute.Form.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.ExchangeRoute.SelectCurrency", ExchangeRoute.SelectCurrency.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.GraphRoute.SelriRoFlow", GraphRoute.SelriRoFlow.INSTANCE, new Annotation[0]);
            case 10:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.PasskeysRoute.PasskeysList", PasskeysRoute.PasskeysList.INSTANCE, new Annotation[0]);
            case 11:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.AlraRexRoute.Confirm", AlraRexRoute.Confirm.INSTANCE, new Annotation[0]);
            case 12:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.SelriRoRoute.TwoFactorAuth", SelriRoRoute.TwoFactorAuth.INSTANCE, new Annotation[0]);
            case 13:
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.WelviRoRoute.SelectCountry", WelviRoRoute.SelectCountry.INSTANCE, new Annotation[0]);
            default:
                // Variant 14 and every value outside 0 to 13 fall here.
                return new ObjectSerializer<>("com.lordavo.app.navigation.routes.WithdrawCashRoute.SelectCurrency", WithdrawCashRoute.SelectCurrency.INSTANCE, new Annotation[0]);
        }
    }
}
