/*
 * Maps an id, fixed at construction, to one navigation step on a NavHostController and wraps that
 * step as a no-argument callback. Ids 6 and 9 open the savings and TelvaRo graphs, and id 11 opens
 * the withdraw-cash country picker only when its guards pass. Every other id, out-of-range values
 * included, pops the back stack. Each call returns Unit.INSTANCE and keeps no state.
 */
package app.navigation.actions;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import androidx.lifecycle.Lifecycle;

import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.WithdrawCashRoute;

import app.navigation.host.EnableFlagAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteActionCallback implements Function0<Unit> {
    /**
     * Chooses the branch; only 6, 9 and 11 do anything other than pop.
     */
    public final int id;
    public final NavHostController navController;

    public RouteActionCallback(NavHostController navController, int i) {
        this.id = i;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Lifecycle.State state;
        int i = this.id;
        Unit unit = Unit.INSTANCE;
        NavController navController = this.navController;
        // The Boolean that popBackStack returns is ignored, so popping at the root of the stack is
        // silent.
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
                navController.popBackStack();
                return unit;
            case 4:
                navController.popBackStack();
                return unit;
            case 5:
                navController.popBackStack();
                return unit;
            case 6:
                navController.navigate(GraphRoute.SavingsFlow.INSTANCE);
                return unit;
            case 7:
                navController.popBackStack();
                return unit;
            case 8:
                navController.popBackStack();
                return unit;
            case 9:
                navController.navigate(GraphRoute.TelvaRoFlow.INSTANCE);
                return unit;
            case 10:
                navController.popBackStack();
                return unit;
            case 11:
                WithdrawCashRoute.SelectCountry withdrawCashRoute$SelectCountry = WithdrawCashRoute.SelectCountry.INSTANCE;
                // Reads the lifecycle state of the current entry; when there is no entry the state
                // stays null and the picker is not opened.
                NavBackStackEntry navBackStackEntryI = navController.getCurrentBackStackEntry();
                if (navBackStackEntryI != null) {
                    state = navBackStackEntryI.getLifecycle().getCurrentState();
                } else {
                    state = null;
                }
                // Only open the country picker from a resumed entry that is not already showing it.
                if (state == Lifecycle.State.RESUMED) {
                    // The entry is read again. If it or its destination is null, the picker opens
                    // without the route check; otherwise hasRoute against SelectCountry decides,
                    // so a second call while the picker is current does nothing.
                    NavBackStackEntry navBackStackEntryI2 = navController.getCurrentBackStackEntry();
                    if (navBackStackEntryI2 != null) {
                        NavDestination navDestination = navBackStackEntryI2.getDestination();
                        if (navDestination != null) {
                            if (!NavDestination.Companion.hasRoute(navDestination, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WithdrawCashRoute.SelectCountry.class))) {
                                // EnableFlagAction configures this navigate call, and the same
                                // action is passed on all three paths that open the picker.
                                navController.navigate(withdrawCashRoute$SelectCountry, EnableFlagAction.INSTANCE);
                            }
                        } else {
                            navController.navigate(withdrawCashRoute$SelectCountry, EnableFlagAction.INSTANCE);
                        }
                    } else {
                        navController.navigate(withdrawCashRoute$SelectCountry, EnableFlagAction.INSTANCE);
                    }
                }
                return unit;
            case 12:
                navController.popBackStack();
                return unit;
            case 13:
                navController.popBackStack();
                return unit;
            case 14:
                navController.popBackStack();
                return unit;
            default:
                navController.popBackStack();
                return unit;
        }
    }
}
