/*
 * Turns a numeric id, fixed when the action is built, into one navigation step on a shared
 * NavController, so a single Function0 class can serve many click handlers. invoke switches on
 * that id. Most branches pop the back stack or push a fixed route. Some pop to a flow graph route
 * and then open an exchange source. The ChangePassword and ChangeState branches push only when the
 * current entry's lifecycle reads RESUMED and the entry is not already on that route. Every branch
 * returns Unit.INSTANCE, and nothing is kept between calls.
 */
package app.navigation.actions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.t_2;

import com.lordavo.app.navigation.routes.AccountRoute$ChangePassword;
import com.lordavo.app.navigation.routes.AccountRoute$ChangeState;
import com.lordavo.app.navigation.routes.AuthRoute$SignIn;
import com.lordavo.app.navigation.routes.GraphRoute$NewsFlow;
import com.lordavo.app.navigation.routes.GraphRoute$PaymentRequestFlow;
import com.lordavo.app.navigation.routes.GraphRoute$TelvaRoFlow;
import com.lordavo.app.navigation.routes.GraphRoute$WithdrawCashFlow;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawalCatalogPicker;

import app.navigation.host.EnableFlagAction;
import app.navigation.tabs.ExchangeNavigationHelper;
import app.ui.components.ExchangeSource;
import app.selriro.coroutines.ItemKeyProvider;
import lambdas.NavController;
import lambdas.NavBackStackEntry;
import lambdas.NavDestination;
import lambdas.NavigationHelper;
import reflection.ClassReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountNavAction implements Function0 {

    /**
     * Selects the branch that invoke runs and never changes after construction; any value outside
     * 0 to 12, including negatives, falls to the sign-in default.
     */
    public final int $r8$classId;
    /**
     * The controller every branch acts on; the action holds this reference and never replaces it.
     */
    public final NavController navigator;

    public AccountNavAction(NavController navController, int i) {
        this.$r8$classId = i;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Lifecycle.State resumed = Lifecycle.State.RESUMED;
        EnableFlagAction enableFlagAction = EnableFlagAction.INSTANCE;
        NavController navController = this.navigator;
        // Starts null on each call and is assigned only in the ChangePassword and ChangeState
        // branches; null never equals RESUMED, so with no current entry those branches do nothing.
        Lifecycle.State lifecycleState = null;
        switch (this.$r8$classId) {
            case 0:
                // A new catalog picker route instance, built with argument 1, is created on every
                // call.
                NavigationHelper.navigate$default(navController, new WithdrawCashRoute$WithdrawalCatalogPicker(1), null, 6);
                return Unit.INSTANCE;
            case 1:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 2:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 3:
                navController.navigate(GraphRoute$NewsFlow.INSTANCE, new ItemKeyProvider(4));
                return Unit.INSTANCE;
            case 4:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 5:
                ExchangeSource exchangeSource = ExchangeSource.Wallets;
                // The pop must come first: navigateToSource then works from the stack left after
                // popping to the withdraw-cash flow route with the flag set to true, and opens the
                // exchange from the Wallets source.
                NavigationHelper.popBackStackTo(navController, GraphRoute$WithdrawCashFlow.INSTANCE, true);
                ExchangeNavigationHelper.navigateToSource(navController, exchangeSource);
                return Unit.INSTANCE;
            case 6:
                AccountRoute$ChangePassword password = AccountRoute$ChangePassword.INSTANCE;
                // This first read serves only to get the entry's lifecycle value; the entry is
                // fetched again below for the route check.
                NavBackStackEntry backStackEntry = navController.getCurrentBackStackEntry();
                if (backStackEntry != null) {
                    t_2 registry = backStackEntry.lifecycle;
                    if (registry != null) {
                        // For example, a resumed entry yields RESUMED and the guard passes, while
                        // STARTED or any other state drops the click.
                        lifecycleState = registry.d;
                    }
                }
                // Navigate only from a resumed entry that is not already on the target route
                if (lifecycleState == resumed) {
                    NavBackStackEntry currentBackStackEntry = navController.getCurrentBackStackEntry();
                    if (currentBackStackEntry != null) {
                        NavDestination currentDestination = currentBackStackEntry.destination;
                        // A destination-less entry cannot be matched against the route, so it
                        // counts as not being on ChangePassword, and navigation proceeds.
                        if (currentDestination == null) {
                            navController.navigate(password, enableFlagAction);
                        } else {
                            int i = NavDestination.DESTINATION_ID_SEED;
                            // hasRoute compares against the ChangePassword class, so a second tap
                            // while ChangePassword is the resumed current screen pushes no
                            // duplicate entry.
                            if (!NavDestination.Companion.hasRoute(currentDestination, ClassReference.of(AccountRoute$ChangePassword.class))) {
                                navController.navigate(password, enableFlagAction);
                            }
                        }
                    } else {
                        // Reached only if the entry disappeared between the two reads; the RESUMED
                        // check already passed, so navigation still happens.
                        navController.navigate(password, enableFlagAction);
                    }
                }
                return Unit.INSTANCE;
            case 7:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 8:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 9:
                // Same guarded navigation as the ChangePassword branch, applied to ChangeState
                // with the same EnableFlagAction builder and the same duplicate check.
                AccountRoute$ChangeState state = AccountRoute$ChangeState.INSTANCE;
                NavBackStackEntry backStackEntry2 = navController.getCurrentBackStackEntry();
                if (backStackEntry2 != null) {
                    t_2 registry2 = backStackEntry2.lifecycle;
                    if (registry2 != null) {
                        lifecycleState = registry2.d;
                    }
                }
                if (lifecycleState == resumed) {
                    NavBackStackEntry currentBackStackEntry2 = navController.getCurrentBackStackEntry();
                    if (currentBackStackEntry2 != null) {
                        NavDestination currentDestination2 = currentBackStackEntry2.destination;
                        if (currentDestination2 == null) {
                            navController.navigate(state, enableFlagAction);
                        } else {
                            int i2 = NavDestination.DESTINATION_ID_SEED;
                            if (!NavDestination.Companion.hasRoute(currentDestination2, ClassReference.of(AccountRoute$ChangeState.class))) {
                                navController.navigate(state, enableFlagAction);
                            }
                        }
                    } else {
                        navController.navigate(state, enableFlagAction);
                    }
                }
                return Unit.INSTANCE;
            case 10:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 11:
                ExchangeSource exchangeSource2 = ExchangeSource.Home;
                // Like the withdraw-cash branch, but it pops to the payment-request flow route and
                // then opens the exchange from the Home source.
                NavigationHelper.popBackStackTo(navController, GraphRoute$PaymentRequestFlow.INSTANCE, true);
                ExchangeNavigationHelper.navigateToSource(navController, exchangeSource2);
                return Unit.INSTANCE;
            case 12:
                // Only pops to the GraphRoute$TelvaRoFlow route with the flag true; nothing is
                // pushed afterwards.
                NavigationHelper.popBackStackTo(navController, GraphRoute$TelvaRoFlow.INSTANCE, true);
                return Unit.INSTANCE;
            default:
                // Any id not matched above opens sign-in.
                NavigationHelper.navigate$default(navController, AuthRoute$SignIn.INSTANCE, null, 6);
                return Unit.INSTANCE;
        }
    }
}
