package app.selriro.nav;

import androidx.navigation.NavHostController;

import com.lordavo.app.navigation.routes.GraphRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Navigation callback whose kind picks the action on the same controller. Kind 7, the welcome
 * screen's sign-in link, opens the sign-in graph; every other kind goes back one entry (the back
 * actions of the deposit receipt, kind 2, and of the savings congratulations, kind 10).
 */
public final class NavigateToAction implements Function0<Unit> {
    public final int kind;
    public final NavHostController navController;

    public NavigateToAction(NavHostController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 7:
                this.navController.navigate(GraphRoute.Auth.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
