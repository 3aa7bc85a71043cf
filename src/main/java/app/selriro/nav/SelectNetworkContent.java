package app.selriro.nav;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The content of the SelriRoRoute.SelectNetwork destination: the networks of the chosen crypto. */
public final class SelectNetworkContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final NavHostController navController;

    public SelectNetworkContent(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        SelriRoFlowEffectsKt.SelriRoSelectNetworkDestination(this.navController, entry, composer, 0);
        return Unit.INSTANCE;
    }
}
