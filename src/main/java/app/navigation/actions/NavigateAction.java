package app.navigation.actions;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Back callback on a navigation controller. Kind 5, the transaction receipt's back action, goes
 * back one entry.
 */
public final class NavigateAction implements Function0<Unit> {
    public final NavHostController navController;
    public final int kind;

    public NavigateAction(NavHostController navController, int kind) {
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        this.navController.popBackStack();
        return Unit.INSTANCE;
    }
}
