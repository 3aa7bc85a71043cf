/*
 * Adapter that lets a navigation destination take the network list as four-argument composable
 * content. invoke passes the stored controller, scope and back stack entry to
 * TelvaRoSelectNetworkContentKt.TelvaRoSelectNetworkContent.
 */
package telvaro.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The content of the TelvaRoRoute.SelectNetwork destination: the networks of the chosen crypto. */
public final class TelvaRoSelectNetworkContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    /**
     * Set once. Every composition of the network list gets this same controller.
     */
    public final NavHostController navController;

    public TelvaRoSelectNetworkContent(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // The changed argument is not forwarded; the screen receives 0 instead.
        TelvaRoSelectNetworkContentKt.TelvaRoSelectNetworkContent(this.navController, scope, entry, composer, 0);
        // Unit meets Function4's return type.
        return Unit.INSTANCE;
    }
}
