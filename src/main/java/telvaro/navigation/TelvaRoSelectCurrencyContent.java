/*
 * Adapter that lets a navigation destination take the crypto list as four-argument composable
 * content. invoke passes the stored controller, scope and back stack entry to
 * TelvaRoSelectCurrencyContentKt.TelvaRoSelectCurrencyContent.
 */
package telvaro.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The content of the TelvaRoRoute.SelectCrypto destination: the crypto list. */
public final class TelvaRoSelectCurrencyContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    /**
     * Set once. Every composition of the list gets this same controller.
     */
    public final NavHostController navController;

    public TelvaRoSelectCurrencyContent(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // The incoming changed bits are dropped and 0 is passed on.
        TelvaRoSelectCurrencyContentKt.TelvaRoSelectCurrencyContent(this.navController, scope, entry, composer, 0);
        // Unit meets Function4's return type.
        return Unit.INSTANCE;
    }
}
