/*
 * Maps an id fixed at construction to one navigation step on a NavController for deposit-related
 * screens. Most ids pop the back stack. Id 1 pops to the deposit flow route and opens the exchange
 * from the Wallets source, and id 2 opens two-factor setup. Id 6 opens ChangeAddress1 only from a
 * resumed entry that is not already on that route. Every branch returns Unit.INSTANCE.
 */
package app.navigation.actions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.t_2;

import com.lordavo.app.navigation.routes.AccountRoute$ChangeAddress1;
import com.lordavo.app.navigation.routes.GraphRoute$DepositFlow;
import com.lordavo.app.navigation.routes.WelviRoRoute$TwoFactorSetup;

import app.navigation.host.EnableFlagAction;
import app.navigation.tabs.ExchangeNavigationHelper;
import app.ui.components.ExchangeSource;
import lambdas.NavBackStackEntry;
import lambdas.NavController;
import lambdas.NavDestination;
import lambdas.NavigationHelper;
import reflection.ClassReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DepositNavAction implements Function0 {

    /**
     * Fixed at construction; ids 0, 3, 4, 5 and 7, and every unmatched value, only pop the back
     * stack.
     */
    public final int $r8$classId;
    public final NavController navigator;

    public DepositNavAction(NavController navController, int i) {
        this.$r8$classId = i;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Lifecycle.State resumed = Lifecycle.State.RESUMED;
        NavController navController = this.navigator;
        Lifecycle.State lifecycleState = null;
        switch (this.$r8$classId) {
            case 0:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 1:
                ExchangeSource exchangeSource = ExchangeSource.Wallets;
                // Popping first means navigateToSource works from the stack left after popping to
                // the deposit flow route with the flag set to true.
                NavigationHelper.popBackStackTo(navController, GraphRoute$DepositFlow.INSTANCE, true);
                ExchangeNavigationHelper.navigateToSource(navController, exchangeSource);
                return Unit.INSTANCE;
            case 2:
                NavigationHelper.navigate$default(navController, WelviRoRoute$TwoFactorSetup.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 3:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 4:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 5:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 6:
                AccountRoute$ChangeAddress1 address = AccountRoute$ChangeAddress1.INSTANCE;
                // lifecycleState stays null when there is no current entry or the entry has no
                // lifecycle object, and null fails the RESUMED check below, so the click is
                // dropped.
                NavBackStackEntry backStackEntry = navController.getCurrentBackStackEntry();
                if (backStackEntry != null) {
                    t_2 registry = backStackEntry.lifecycle;
                    if (registry != null) {
                        lifecycleState = registry.d;
                    }
                }
                // Navigate only from a resumed entry that is not already on the target route
                if (lifecycleState == resumed) {
                    NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
                    if (currentBackStackEntry != null) {
                        NavDestination currentDestination = currentBackStackEntry.destination;
                        // A missing destination cannot be checked for ChangeAddress1, so it counts
                        // as a different route and navigation goes ahead.
                        if (currentDestination == null) {
                            navController.navigate(address, EnableFlagAction.INSTANCE);
                        } else {
                            int i = NavDestination.DESTINATION_ID_SEED;
                            // For example, when ChangeAddress1 is already current and resumed,
                            // this condition is false and the repeated click pushes nothing.
                            if (!NavDestination.Companion.hasRoute(currentDestination, ClassReference.of(AccountRoute$ChangeAddress1.class))) {
                                navController.navigate(address, EnableFlagAction.INSTANCE);
                            }
                        }
                    } else {
                        // Reached only if the entry disappeared after the first read; the earlier
                        // RESUMED result still allows navigation.
                        navController.navigate(address, EnableFlagAction.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            case 7:
                navController.popBackStack();
                return Unit.INSTANCE;
            default:
                // Any id above 7, or a negative one, lands here and pops just like the listed pop
                // cases.
                navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
