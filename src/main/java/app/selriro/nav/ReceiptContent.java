package app.selriro.nav;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The content of the SelriRoRoute.Receipt destination: the send's PDF receipt. */
public final class ReceiptContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final NavHostController navController;

    public ReceiptContent(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        SelriRoFlowEffectsKt.SelriRoReceiptDestination(this.navController, entry, composer, 0);
        return Unit.INSTANCE;
    }
}
