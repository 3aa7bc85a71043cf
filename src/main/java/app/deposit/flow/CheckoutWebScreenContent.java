/*
 * Adapts the checkout composable to the four-argument content lambda that the navigation graph
 * calls for a destination. invoke ignores the animation scope and the incoming change flags, and
 * hands the held controller and the entry on.
 */
package app.deposit.flow;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The content of the DepositRoute.CheckoutWeb destination (kind 0, the only one): the payment provider's page. */
public final class CheckoutWebScreenContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final NavHostController navController;

    public CheckoutWebScreenContent(NavHostController navController, int kind) {
        this.navController = navController;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // The entry carries the route's arguments, from which the checkout reads its page URL.
        DepositRouteContentsKt.DepositCheckoutContent(this.navController, entry, composer, 0);
        return Unit.INSTANCE;
    }
}
