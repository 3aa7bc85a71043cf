/*
 * Bridges the navigation graph's four-argument content call to the receipt screen. invoke keeps
 * only the controller it was built with and the entry it is given.
 */
package app.deposit.flow;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The content of the DepositRoute.DepositComplete destination: the outcome, with the receipt. */
public final class DepositCompleteScreenContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final NavHostController navController;

    public DepositCompleteScreenContent(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // The change flags passed on are always 0, not the value received in changed.
        DepositReceiptScreenKt.DepositReceiptScreen(this.navController, entry, composer, 0);
        return Unit.INSTANCE;
    }
}
