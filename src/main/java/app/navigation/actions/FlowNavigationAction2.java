/*
 * Dispatches caseIndex to a navigation step on the held RouteNavigator. Index 0 moves to the
 * AlraRex crypto-selection screen and index 7 to the support-tickets screen, both under the same
 * guard: a resumed current entry that is not already on that route. Index 3 opens the buy-crypto
 * flow tagged with the Wallets exchange source. Every other index, unlisted ones included, pops
 * one entry off the back stack.
 */
package app.navigation.actions;

import androidx.lifecycle.Lifecycle;
import app.navigation.exchange.ExchangeNavigationHelper;
import app.navigation.host.EnableFlagAction;
import app.ui.components.ExchangeSource;
import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.AlraRexRoute;
import lambdas.BackStackEntry;
import lambdas.NavigationHelper;
import lambdas.RouteDestination;
import lambdas.RouteNavigator;
import reflect.KClassLookup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlowNavigationAction2 implements Function0 {
    public final int caseIndex;
    public final RouteNavigator navigator;

    @Override
    public final Object invoke() {
        boolean shouldNavigate;
        // Read once before the switch, so both guarded navigate calls pass the same options
        // object.
        EnableFlagAction enableFlagAction = EnableFlagAction.INSTANCE;
        switch (this.caseIndex) {
            case 0: {
                AlraRexRoute.SelectCrypto selectCrypto = AlraRexRoute.SelectCrypto.INSTANCE;
                // Navigate only from a resumed entry that is not already the target route.
                BackStackEntry backStackEntry = this.navigator.currentEntry();
                androidx.lifecycle.t_2 lifecycle = backStackEntry == null ? null : backStackEntry.lifecycle;
                // Guard for the selection screen: no entry, or an entry not in RESUMED, does
                // nothing. Example: a resumed entry on a wallet list gives hasRoute(SelectCrypto)
                // false, so it navigates once; an entry already resumed on SelectCrypto gets no
                // duplicate push.
                if (lifecycle != null && lifecycle.d == Lifecycle.State.RESUMED) {
                    // Second read of the current entry. A null entry or null destination leaves
                    // shouldNavigate true, so navigation goes ahead.
                    BackStackEntry currentBackStackEntry = this.navigator.currentEntry();
                    if (currentBackStackEntry != null) {
                        RouteDestination destination = currentBackStackEntry.destination;
                        if (destination != null) {
                            int i = RouteDestination.defaultId;
                            // true ^ hasRoute is a negation: navigate only when the current
                            // destination is not SelectCrypto.
                            shouldNavigate = true ^ RouteDestination.Companion.hasRoute(destination, KClassLookup.of(AlraRexRoute.SelectCrypto.class));
                        } else {
                            shouldNavigate = true;
                        }
                    } else {
                        shouldNavigate = true;
                    }
                    if (shouldNavigate) {
                        this.navigator.navigate(selectCrypto, enableFlagAction);
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 1:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 2:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 3:
                ExchangeSource exchangeSource = ExchangeSource.Wallets;
                NavigationHelper.openFlow(this.navigator, GraphRoute.BuyCryptoFlow.INSTANCE, true);
                // Same buy-crypto flow as elsewhere. It differs only in the Wallets source, which
                // is applied after the flow is opened.
                ExchangeNavigationHelper.applySource(this.navigator, exchangeSource);
                return Unit.INSTANCE;
            case 4:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 5:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 6:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 7: {
                AccountRoute.SupportTickets supportTickets = AccountRoute.SupportTickets.INSTANCE;
                BackStackEntry backStackEntry = this.navigator.currentEntry();
                androidx.lifecycle.t_2 lifecycle = backStackEntry == null ? null : backStackEntry.lifecycle;
                // Same guard as index 0, checked against AccountRoute.SupportTickets. An entry
                // that is not resumed makes the branch return Unit without navigating.
                if (lifecycle != null && lifecycle.d == Lifecycle.State.RESUMED) {
                    BackStackEntry currentBackStackEntry = this.navigator.currentEntry();
                    if (currentBackStackEntry != null) {
                        RouteDestination destination = currentBackStackEntry.destination;
                        if (destination != null) {
                            int i = RouteDestination.defaultId;
                            // Negates hasRoute, so repeated calls while the tickets screen is
                            // current push nothing.
                            shouldNavigate = true ^ RouteDestination.Companion.hasRoute(destination, KClassLookup.of(AccountRoute.SupportTickets.class));
                        } else {
                            shouldNavigate = true;
                        }
                    } else {
                        shouldNavigate = true;
                    }
                    if (shouldNavigate) {
                        this.navigator.navigate(supportTickets, enableFlagAction);
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            case 8:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 9:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 10:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 11:
                this.navigator.popBack();
                return Unit.INSTANCE;
            case 12:
                this.navigator.popBack();
                return Unit.INSTANCE;
            // Indexes 1, 2, 4 to 6, 8 to 12 and any value outside 0 to 12 all reduce to a single
            // popBack.
            default:
                this.navigator.popBack();
                return Unit.INSTANCE;
        }
    }

    /**
     * The caller passes the navigator first and the index second.
     */
    public FlowNavigationAction2(RouteNavigator navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navigator = navController;
    }
}
