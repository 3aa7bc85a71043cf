package app.selriro.nav;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The content of the SelriRoRoute.SendForm destination: the recipient and amount form (SelriRoScreen). */
public final class SendFormContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final NavHostController navController;

    public SendFormContent(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        SelriRoFlowEffectsKt.SelriRoSendFormDestination(this.navController, entry, composer, 0);
        return Unit.INSTANCE;
    }
}
