/*
 * Maps caseIndex to one navigation step on the held RouteNavigator. Most indexes pop the back
 * stack; one opens the buy-crypto flow tagged with the Home exchange source, one navigates to the
 * deposit flow, and one moves to the change-address screen under a lifecycle guard. Each call
 * returns Unit and keeps no state between invocations.
 */
package app.navigation.actions;

import androidx.lifecycle.Lifecycle;
import app.navigation.exchange.ExchangeNavigationHelper;
import app.navigation.host.EnableFlagAction;
import app.ui.components.ExchangeSource;
import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import lambdas.BackStackEntry;
import lambdas.NavigationHelper;
import lambdas.RouteDestination;
import lambdas.RouteNavigator;
import reflect.KClassLookup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlowNavigationAction1 implements Function0 {
    /**
     * 2, 5 and 7 have their own branches. Indexes 0, 1, 3, 4, 6 and any value outside 0 to 7 just
     * pop back.
     */
    public final int caseIndex;
    public final RouteNavigator navigator;

    @Override
    public final Object invoke() {
        boolean shouldNavigate;
        switch (this.caseIndex) {
            case 0:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 1:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 2:
                ExchangeSource exchangeSource = ExchangeSource.Home;
                NavigationHelper.openFlow(this.navigator, GraphRoute.BuyCryptoFlow.INSTANCE, true);
                // The Home source is applied after openFlow, against the navigator as it stands
                // once the flow is open.
                ExchangeNavigationHelper.applySource(this.navigator, exchangeSource);
                return Unit.INSTANCE;
            case 3:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 4:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 5:
                NavigationHelper.navigate(this.navigator, GraphRoute.DepositFlow.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 6:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 7:
                AccountRoute.ChangeAddress2 address = AccountRoute.ChangeAddress2.INSTANCE;
                // Navigate only from a resumed entry that is not already the target route.
                BackStackEntry backStackEntry = this.navigator.currentEntry();
                androidx.lifecycle.t_2 lifecycle = backStackEntry == null ? null : backStackEntry.lifecycle;
                // No current entry, or any state other than RESUMED, makes this branch a no-op.
                // Example: an entry resumed on another screen gives hasRoute false, so
                // shouldNavigate is true and navigation happens; an entry already resumed on
                // ChangeAddress2 gives hasRoute true, so nothing happens.
                if (lifecycle != null && lifecycle.d == Lifecycle.State.RESUMED) {
                    // The entry is read a second time. If it is null, or has no destination,
                    // shouldNavigate defaults to true.
                    BackStackEntry currentBackStackEntry = this.navigator.currentEntry();
                    if (currentBackStackEntry != null) {
                        RouteDestination destination = currentBackStackEntry.destination;
                        if (destination != null) {
                            int i = RouteDestination.defaultId;
                            // XOR with true negates hasRoute, so navigation happens only when the
                            // destination does not already match ChangeAddress2.
                            shouldNavigate = true ^ RouteDestination.Companion.hasRoute(destination, KClassLookup.of(AccountRoute.ChangeAddress2.class));
                        } else {
                            shouldNavigate = true;
                        }
                    } else {
                        shouldNavigate = true;
                    }
                    if (shouldNavigate) {
                        // EnableFlagAction.INSTANCE is passed as the options for this navigate
                        // call.
                        this.navigator.navigate(address, EnableFlagAction.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                this.navigator.popBack();
                return Unit.INSTANCE;
        }
    }

    /**
     * Arguments come in navigator-then-index order, the reverse of the field order.
     */
    public FlowNavigationAction1(RouteNavigator navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navigator = navController;
    }
}
