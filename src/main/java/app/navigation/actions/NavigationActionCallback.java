/*
 * Turns a NavHostController and an id into a no-argument callback, so one class can stand for
 * several fixed navigation steps chosen when it is constructed.
 */
package app.navigation.actions;

import androidx.navigation.NavHostController;

import com.lordavo.app.navigation.routes.GraphRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * This callback only navigates. Id 3 opens the deposit flow and id 5 opens the sign-up flow. Every
 * other id, including any out-of-range one, pops the back stack.
 */
public final class NavigationActionCallback implements Function0<Unit> {
    /**
     * Fixed at construction; besides the controller, it is the only input that invoke reads.
     */
    public final int id;
    public final NavHostController navController;

    public NavigationActionCallback(NavHostController navController, int i) {
        this.id = i;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int i = this.id;
        NavHostController navController = this.navController;
        Unit unit = Unit.INSTANCE;
        // Ids 0, 1, 2 and 4 have their own labels but run the same pop as the default. Every
        // branch returns Unit.INSTANCE and drops the Boolean that popBackStack returns, so an
        // empty back stack gives no feedback.
        switch (i) {
            case 0:
                navController.popBackStack();
                return unit;
            case 1:
                navController.popBackStack();
                return unit;
            case 2:
                navController.popBackStack();
                return unit;
            case 3:
                navController.navigate(GraphRoute.DepositFlow.INSTANCE);
                return unit;
            case 4:
                navController.popBackStack();
                return unit;
            case 5:
                navController.navigate(GraphRoute.AuthSignUpFlow.INSTANCE);
                return unit;
            default:
                navController.popBackStack();
                return unit;
        }
    }
}
