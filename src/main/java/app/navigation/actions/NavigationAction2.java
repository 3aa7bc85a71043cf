/*
 * Builds one Function0 per navigation intent, chosen by index, all acting on the same
 * NavHostController and each returning Unit. Most cases pop the back stack once or navigate to a
 * fixed route. Case 2 pops up to and including the SelriRo flow graph, and case 5 hands off to the
 * WelviRo flow helper. Cases 0 and 10 guard against duplicate navigation: they act only when the
 * current entry is resumed and is not already on the target route, and they pass enableFlagAction
 * as navigation options.
 */
package app.navigation.actions;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.AuthRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.MainRoute;
import com.lordavo.app.navigation.routes.AlraRexRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.navigation.host.EnableFlagAction;
import app.welviro.navigation.SecurityFlowType;
import app.welviro.navigation.WelviRoFlowNavigation;

public final class NavigationAction2 implements Function0<Unit> {
    /**
     * Fixed at construction; 15 and any larger or negative index reach the sign-in default.
     */
    public final int index;
    public final NavHostController navigator;

    public NavigationAction2(NavHostController navController, int i) {
        this.index = i;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Used as the navigate options argument in cases 0 and 10 only.
        EnableFlagAction enableFlagAction = EnableFlagAction.INSTANCE;
        Lifecycle.State resumed = Lifecycle.State.RESUMED;
        // currentState stays null when there is no current entry. Null never equals RESUMED, so
        // cases 0 and 10 then do nothing at all.
        Lifecycle.State currentState = null;
        NavHostController navController = this.navigator;
        switch (this.index) {
            case 0: {
                // Navigate only from a resumed entry that is not already on the route
                AlraRexRoute.ReceiveAccount route = AlraRexRoute.ReceiveAccount.INSTANCE;
                NavBackStackEntry entry = navController.getCurrentBackStackEntry();
                if (entry != null) {
                    currentState = entry.getLifecycle().getCurrentState();
                }
                // Requiring RESUMED ignores calls made while the current entry is still starting
                // or being torn down, so rapid repeated calls do not push the route twice.
                if (currentState == resumed) {
                    NavBackStackEntry current = navController.getCurrentBackStackEntry();
                    // The entry is read again here; a missing entry or a missing destination is
                    // treated as not on the route, so navigation goes ahead.
                    if (current != null) {
                        NavDestination destination = current.getDestination();
                        if (destination != null) {
                            // hasRoute checks the destination against the ReceiveAccount class, so
                            // when that screen is already current nothing happens.
                            if (!NavDestination.Companion.hasRoute(destination, Reflection.getOrCreateKotlinClass(AlraRexRoute.ReceiveAccount.class))) {
                                navController.navigate(route, enableFlagAction);
                            }
                        } else {
                            navController.navigate(route, enableFlagAction);
                        }
                    } else {
                        navController.navigate(route, enableFlagAction);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 2:
                // Passing true as the inclusive flag removes the SelriRoFlow graph entry itself as
                // well as everything above it.
                navController.popBackStack(GraphRoute.SelriRoFlow.INSTANCE, true);
                return Unit.INSTANCE;
            case 3:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 4:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 5:
                // Delegates to the flow helper with the PERSONAL_INFO step and null as the third
                // argument.
                WelviRoFlowNavigation.navigateToStep(navController, SecurityFlowType.PERSONAL_INFO, null);
                return Unit.INSTANCE;
            case 6:
                navController.navigate(MainRoute.Notifications.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                navController.navigate(GraphRoute.SelriRoFlow.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 9:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 10: {
                // Navigate only from a resumed entry that is not already on the route
                AccountRoute.PasskeysDevices route = AccountRoute.PasskeysDevices.INSTANCE;
                NavBackStackEntry entry = navController.getCurrentBackStackEntry();
                if (entry != null) {
                    currentState = entry.getLifecycle().getCurrentState();
                }
                // Same guard and fallbacks as case 0, applied to PasskeysDevices.
                if (currentState == resumed) {
                    NavBackStackEntry current = navController.getCurrentBackStackEntry();
                    if (current != null) {
                        NavDestination destination = current.getDestination();
                        if (destination != null) {
                            if (!NavDestination.Companion.hasRoute(destination, Reflection.getOrCreateKotlinClass(AccountRoute.PasskeysDevices.class))) {
                                navController.navigate(route, enableFlagAction);
                            }
                        } else {
                            navController.navigate(route, enableFlagAction);
                        }
                    } else {
                        navController.navigate(route, enableFlagAction);
                    }
                }
                return Unit.INSTANCE;
            }
            case 11:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 12:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 13:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 14:
                navController.popBackStack();
                return Unit.INSTANCE;
            default:
                // Navigates to sign-in with no duplicate guard and no options.
                navController.navigate(AuthRoute.SignIn.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
