/*
 * A Function0 whose invoke produces one fixed value chosen by kind. Kinds 0, 2, 5 and 6 return a
 * new MutableState holder starting at false, kinds 1 and 4 return Unit, and kind 3 returns null.
 * Kinds 7 to 16 and the default return a NavRouteEntry that pairs a route's dotted name with its
 * singleton object and an empty annotation array. Each state-producing call creates a new holder,
 * so a caller that wants one shared flag must keep the returned object rather than invoke again.
 * Every kind above 16, and every negative kind, returns the WithdrawCashRoute.SelectCountry entry.
 */
package app.buycrypto.screen;

import serializers.NavRouteEntry;

import com.lordavo.app.navigation.routes.AccountRoute$AccountHome;
import com.lordavo.app.navigation.routes.AccountRoute$FaceIdConfirm;
import com.lordavo.app.navigation.routes.AuthRoute$ForgotPassword;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$SelectReceiveCurrency;
import com.lordavo.app.navigation.routes.ExchangeRoute$RateExperience;
import com.lordavo.app.navigation.routes.GraphRoute$AlraRexFlow;
import com.lordavo.app.navigation.routes.PasskeysRoute$CreatePasskey;
import com.lordavo.app.navigation.routes.AlraRexRoute$Complete;
import com.lordavo.app.navigation.routes.SelriRoRoute$SendForm;
import com.lordavo.app.navigation.routes.WelviRoRoute$PersonalInfoSsn;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$SelectCountry;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runtime.MutableStateFactory;
import runtime.SeedProvider;

public final class RouteRegistryFactory implements Function0 {
    /**
     * Chosen once at construction; all behaviour of invoke depends on it.
     */
    public final int kind;

    public RouteRegistryFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Boolean bool = Boolean.FALSE;
                // Kinds 0, 2, 5 and 6 pass the same two arguments, so these branches are
                // interchangeable. SeedProvider.DEFAULT is passed through unchanged.
                return MutableStateFactory.mutableStateOf(bool, SeedProvider.DEFAULT);
            case 1:
                return Unit.INSTANCE;
            case 2:
                Boolean bool2 = Boolean.FALSE;
                return MutableStateFactory.mutableStateOf(bool2, SeedProvider.DEFAULT);
            case 3:
                // Kind 3 returns null, not Unit, so a caller reading the result must accept null.
                return null;
            case 4:
                return Unit.INSTANCE;
            case 5:
                Boolean bool3 = Boolean.FALSE;
                return MutableStateFactory.mutableStateOf(bool3, SeedProvider.DEFAULT);
            case 6:
                Boolean bool4 = Boolean.FALSE;
                return MutableStateFactory.mutableStateOf(bool4, SeedProvider.DEFAULT);
            case 7:
                // Each name is the route class name with '.' in place of '$'. For example,
                // AccountRoute$AccountHome is registered as
                // "com.lordavo.app.navigation.routes.AccountRoute.AccountHome". Renaming a route class
                // requires editing its string here.
                return new NavRouteEntry("com.lordavo.app.navigation.routes.AccountRoute.AccountHome", AccountRoute$AccountHome.INSTANCE, new Annotation[0]);
            case 8:
                // The string and the INSTANCE must name the same route, or the entry's name and
                // object disagree. Each entry gets its own new empty Annotation array.
                return new NavRouteEntry("com.lordavo.app.navigation.routes.AccountRoute.FaceIdConfirm", AccountRoute$FaceIdConfirm.INSTANCE, new Annotation[0]);
            case 9:
                return new NavRouteEntry("com.lordavo.app.navigation.routes.AuthRoute.ForgotPassword", AuthRoute$ForgotPassword.INSTANCE, new Annotation[0]);
            case 10:
                return new NavRouteEntry("com.lordavo.app.navigation.routes.BuyCryptoRoute.SelectReceiveCurrency", BuyCryptoRoute$SelectReceiveCurrency.INSTANCE, new Annotation[0]);
            case 11:
                return new NavRouteEntry("com.lordavo.app.navigation.routes.ExchangeRoute.RateExperience", ExchangeRoute$RateExperience.INSTANCE, new Annotation[0]);
            case 12:
                return new NavRouteEntry("com.lordavo.app.navigation.routes.GraphRoute.AlraRexFlow", GraphRoute$AlraRexFlow.INSTANCE, new Annotation[0]);
            case 13:
                return new NavRouteEntry("com.lordavo.app.navigation.routes.PasskeysRoute.CreatePasskey", PasskeysRoute$CreatePasskey.INSTANCE, new Annotation[0]);
            case 14:
                return new NavRouteEntry("com.lordavo.app.navigation.routes.AlraRexRoute.Complete", AlraRexRoute$Complete.INSTANCE, new Annotation[0]);
            case 15:
                return new NavRouteEntry("com.lordavo.app.navigation.routes.SelriRoRoute.SendForm", SelriRoRoute$SendForm.INSTANCE, new Annotation[0]);
            case 16:
                return new NavRouteEntry("com.lordavo.app.navigation.routes.WelviRoRoute.PersonalInfoSsn", WelviRoRoute$PersonalInfoSsn.INSTANCE, new Annotation[0]);
            default:
                // Every unmatched kind, including negatives and anything from 17 up, returns this
                // entry.
                return new NavRouteEntry("com.lordavo.app.navigation.routes.WithdrawCashRoute.SelectCountry", WithdrawCashRoute$SelectCountry.INSTANCE, new Annotation[0]);
        }
    }
}
