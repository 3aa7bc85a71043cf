/*
 * Bundles no-argument navigation callbacks that each act on one captured NavController, chosen by
 * caseIndex. A case either pops the top entry, leaves a flow graph and opens the exchange screen,
 * opens the TelvaRo flow, or pushes the receive-currency picker with a guard against a second
 * copy. Every case returns Unit.INSTANCE, so the callbacks are used only for their navigation
 * effect.
 */
package app.navigation.actions;

import androidx.lifecycle.Lifecycle;

import app.navigation.host.EnableFlagAction;
import app.ui.components.ExchangeSource;

import com.lordavo.app.navigation.routes.BuyCryptoRoute$SelectReceiveCurrency;
import com.lordavo.app.navigation.routes.GraphRoute$TelvaRoFlow;
import com.lordavo.app.navigation.routes.GraphRoute$AlraRexFlow;
import com.lordavo.app.navigation.routes.GraphRoute$SelriRoFlow;

import exchange.navigation.ExchangeNavigationHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lambdas.NavBackStackEntry;
import lambdas.NavController;
import lambdas.NavDestination;
import lambdas.NavigationHelper;

import reflection.ClassReference;

public final class NavigationActions implements Function0 {
    public final int caseIndex;
    /**
     * The only captured object; every case navigates on it.
     */
    public final NavController navController;

    /**
     * The parameters put the controller first and the case index second.
     */
    public NavigationActions(NavController navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Stays null unless the current entry and its lifecycle both exist.
        Lifecycle.State state = null;
        NavController nav = this.navController;
        switch (caseIndex) {
            case 0:
                {
                    ExchangeSource source = ExchangeSource.Transactions;
                    // Pops to the AlraRex flow graph route, passing true to the helper, before
                    // opening the exchange with the Transactions source.
                    NavigationHelper.popBackStack(nav, GraphRoute$AlraRexFlow.INSTANCE, true);
                    ExchangeNavigationHelper.openExchange(nav, source);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    BuyCryptoRoute$SelectReceiveCurrency currency = BuyCryptoRoute$SelectReceiveCurrency.INSTANCE;
                    NavBackStackEntry entry = nav.getCurrentBackStackEntry();
                    if (entry != null) {
                        androidx.lifecycle.t_2 lifecycle = entry.lifecycle;
                        if (lifecycle != null) {
                            // Only the value read here is compared with RESUMED; with no entry or
                            // no lifecycle, state stays null and the picker is not opened.
                            state = lifecycle.d;
                        }
                    }
                    // Navigate only from a resumed entry that is not already the currency picker.
                    if (state == Lifecycle.State.RESUMED) {
                        NavBackStackEntry entry2 = nav.getCurrentBackStackEntry();
                        if (entry2 != null) {
                            NavDestination destination = entry2.destination;
                            if (destination != null) {
                                int index = NavDestination.index;
                                // Skips navigation when the current destination already has the
                                // picker route, so repeated taps do not push a second picker.
                                if (!NavDestination.Companion.hasRoute(destination, ClassReference.of(BuyCryptoRoute$SelectReceiveCurrency.class))) {
                                    nav.navigate(currency, EnableFlagAction.INSTANCE);
                                }
                            } else {
                                // With no destination on the entry, the route check cannot run, so
                                // navigation goes ahead.
                                nav.navigate(currency, EnableFlagAction.INSTANCE);
                            }
                        } else {
                            // The same applies when the second lookup finds no current entry.
                            nav.navigate(currency, EnableFlagAction.INSTANCE);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Cases 2, 4, 5, 7 and the default each pop exactly one entry.
                    nav.popBackStack();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ExchangeSource source = ExchangeSource.Home;
                    ExchangeSource source1 = ExchangeSource.Home;
                    // Same pattern as case 0 for the SelriRo flow graph, opening the exchange with
                    // the Home source.
                    NavigationHelper.popBackStack(nav, GraphRoute$SelriRoFlow.INSTANCE, true);
                    ExchangeNavigationHelper.openExchange(nav, source1);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    nav.popBackStack();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    nav.popBackStack();
                    return Unit.INSTANCE;
                }
            case 6:
                // Navigates to the TelvaRo flow graph through the helper.
                NavigationHelper.navigate(nav, GraphRoute$TelvaRoFlow.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 7:
                {
                    nav.popBackStack();
                    return Unit.INSTANCE;
                }
            default:
                {
                    nav.popBackStack();
                    return Unit.INSTANCE;
                }
        }
    }
}
