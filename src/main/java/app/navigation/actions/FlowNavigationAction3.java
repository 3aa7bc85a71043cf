/*
 * Turns caseIndex into a navigation step on the held RouteNavigator. Indexes 0 and 9 go to the
 * AlraRex network-selection and live-chat support screens, under a guard that needs a resumed
 * current entry not already on that route. Indexes 1 and 3 open the AlraRex and SelriRo flows with
 * the Home exchange source. Index 6 navigates to the exchange confirmation and index 8 to the
 * withdrawal catalog picker. Index 10 pops twice and the remaining indexes pop once.
 */
package app.navigation.actions;

import androidx.lifecycle.Lifecycle;
import app.navigation.exchange.ExchangeNavigationHelper;
import app.navigation.host.EnableFlagAction;
import app.ui.components.ExchangeSource;
import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.ExchangeRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.AlraRexRoute;
import com.lordavo.app.navigation.routes.WithdrawCashRoute;
import lambdas.BackStackEntry;
import lambdas.NavigationHelper;
import lambdas.RouteDestination;
import lambdas.RouteNavigator;
import reflect.KClassLookup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlowNavigationAction3 implements Function0 {
    public final int caseIndex;
    public final RouteNavigator navigator;

    @Override
    public final Object invoke() {
        boolean shouldNavigate;
        // Shared by both guarded branches as their navigate options.
        EnableFlagAction enableFlagAction = EnableFlagAction.INSTANCE;
        switch (this.caseIndex) {
            case 0: {
                AlraRexRoute.SelectNetwork selectNetwork = AlraRexRoute.SelectNetwork.INSTANCE;
                // Navigate only from a resumed entry that is not already the target route.
                BackStackEntry backStackEntry = this.navigator.currentEntry();
                androidx.lifecycle.t_2 lifecycle = backStackEntry == null ? null : backStackEntry.lifecycle;
                // Network-selection guard: returns without navigating unless a current entry
                // exists and is RESUMED. Example: an entry resumed on SelectCrypto gives
                // hasRoute(SelectNetwork) false, so it navigates; an entry already resumed on
                // SelectNetwork gets no second copy.
                if (lifecycle != null && lifecycle.d == Lifecycle.State.RESUMED) {
                    // If the second read finds no entry or no destination, shouldNavigate stays
                    // true and navigation goes ahead.
                    BackStackEntry currentBackStackEntry = this.navigator.currentEntry();
                    if (currentBackStackEntry != null) {
                        RouteDestination destination = currentBackStackEntry.destination;
                        if (destination != null) {
                            int i = RouteDestination.defaultId;
                            // XOR with true flips hasRoute, so a match with SelectNetwork blocks
                            // the push.
                            shouldNavigate = true ^ RouteDestination.Companion.hasRoute(destination, KClassLookup.of(AlraRexRoute.SelectNetwork.class));
                        } else {
                            shouldNavigate = true;
                        }
                    } else {
                        shouldNavigate = true;
                    }
                    if (shouldNavigate) {
                        this.navigator.navigate(selectNetwork, enableFlagAction);
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 1:
                ExchangeSource exchangeSource = ExchangeSource.Home;
                // The Home source is applied only after the AlraRex flow has been opened on the
                // same navigator.
                NavigationHelper.openFlow(this.navigator, GraphRoute.AlraRexFlow.INSTANCE, true);
                ExchangeNavigationHelper.applySource(this.navigator, exchangeSource);
                return Unit.INSTANCE;
            case 2:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 3:
                ExchangeSource homeSource = ExchangeSource.Home;
                ExchangeSource source = ExchangeSource.Home;
                // Same pattern as index 1 but with the SelriRo flow: open it first, then apply the
                // Home source.
                NavigationHelper.openFlow(this.navigator, GraphRoute.SelriRoFlow.INSTANCE, true);
                ExchangeNavigationHelper.applySource(this.navigator, source);
                return Unit.INSTANCE;
            case 4:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 5:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 6:
                NavigationHelper.navigate(this.navigator, ExchangeRoute.ExchangeConfirm.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 7:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 8:
                // A new WithdrawalCatalogPicker is built with argument 3 on each call, unlike the
                // singleton routes used by the other branches.
                NavigationHelper.navigate(this.navigator, new WithdrawCashRoute.WithdrawalCatalogPicker(3), null, 6);
                return Unit.INSTANCE;
            case 9: {
                AccountRoute.SupportLiveChat supportLiveChat = AccountRoute.SupportLiveChat.INSTANCE;
                BackStackEntry backStackEntry = this.navigator.currentEntry();
                androidx.lifecycle.t_2 lifecycle = backStackEntry == null ? null : backStackEntry.lifecycle;
                // Live-chat guard with the same rules as index 0, checked against
                // AccountRoute.SupportLiveChat, so repeated calls while that screen is current do
                // nothing.
                if (lifecycle != null && lifecycle.d == Lifecycle.State.RESUMED) {
                    BackStackEntry currentBackStackEntry = this.navigator.currentEntry();
                    if (currentBackStackEntry != null) {
                        RouteDestination destination = currentBackStackEntry.destination;
                        if (destination != null) {
                            int i = RouteDestination.defaultId;
                            // Negates hasRoute, so navigation happens only when the destination is
                            // not the live-chat route.
                            shouldNavigate = true ^ RouteDestination.Companion.hasRoute(destination, KClassLookup.of(AccountRoute.SupportLiveChat.class));
                        } else {
                            shouldNavigate = true;
                        }
                    } else {
                        shouldNavigate = true;
                    }
                    if (shouldNavigate) {
                        this.navigator.navigate(supportLiveChat, enableFlagAction);
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 10:
                // Calls popBack twice in one invocation; every other popping index calls it once.
                this.navigator.popBack();
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 11:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 12:
                this.navigator.popBack();
                return Unit.INSTANCE;
            // Indexes 2, 4, 5, 7, 11, 12 and any value outside 0 to 12 pop once.
            default:
                this.navigator.popBack();
                return Unit.INSTANCE;
        }
    }

    /**
     * Navigator first, index second.
     */
    public FlowNavigationAction3(RouteNavigator navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navigator = navController;
    }
}
