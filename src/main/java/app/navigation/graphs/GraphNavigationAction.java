/*
 * Acts as one of many no-argument callbacks, picked by a fixed kind, that share one host
 * controller. Kinds 0, 1, 4, 5, 6 and 9 pop the back stack, kind 2 opens the main KYC tabs, and
 * kind 3 opens the buy-crypto graph. Kinds 7 and 8 open account screens, but only from a resumed
 * entry that is not already on that screen. Every other kind opens the sign-up graph.
 */
package app.navigation.graphs;

import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

import androidx.lifecycle.Lifecycle;

import app.buycrypto.screen.StateMapper;
import app.navigation.host.EnableFlagAction;

import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.VerifyKycMainTabArg;
import com.lordavo.app.navigation.routes.VerifyKycRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import verifykyc.navigation.AddressFormTarget;
import verifykyc.tabs.ChangedFlags;

/**
 * A raw Function0, so it can serve as a plain click or back callback; invoke always returns
 * Unit.INSTANCE.
 */
public final class GraphNavigationAction implements Function0 {
    /**
     * Fixed at construction; picks the branch that every invoke call runs.
     */
    public final int kind;
    public final NavHostController navigator;

    public GraphNavigationAction(NavHostController navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // A single options builder shared by the guarded navigations in kinds 7 and 8.
        EnableFlagAction navigationRequestFlag = EnableFlagAction.INSTANCE;
        NavHostController navigator = this.navigator;
        switch (this.kind) {
            case 0:
                // Pops one entry. The boolean result is ignored, so popping with nothing left has
                // no further effect here.
                navigator.popBackStack();
                return Unit.INSTANCE;
            case 1:
                navigator.popBackStack();
                return Unit.INSTANCE;
            case 2:
                // Only the address form step is handled here; it leads to the main KYC tabs.
                AddressFormTarget addressFormTarget = AddressFormTarget.ADDRESS_FORM;
                switch (addressFormTarget) {
                    case ADDRESS_FORM:
                        // ChangedFlags derives the tab argument from the controller. The Main
                        // route is then opened with a StateMapper built from 10 as its options
                        // builder.
                        VerifyKycMainTabArg mainTabArg = ChangedFlags.mainTabArg(navigator);
                        navigator.navigate(new VerifyKycRoute.Main(mainTabArg), new StateMapper(10));
                        return Unit.INSTANCE;
                    default:
                        throw new IllegalStateException("SSN success must open main tabs");
                }
            case 3:
                // Kind 3 opens the buy-crypto graph with default options and no duplicate check.
                navigator.navigate(GraphRoute.BuyCryptoFlow.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                navigator.popBackStack();
                return Unit.INSTANCE;
            case 5:
                navigator.popBackStack();
                return Unit.INSTANCE;
            case 6:
                navigator.popBackStack();
                return Unit.INSTANCE;
            case 7:
                AccountRoute.EditAvatar editAvatar = AccountRoute.EditAvatar.INSTANCE;
                NavBackStackEntry currentBackStackEntry = navigator.getCurrentBackStackEntry();
                Lifecycle lifecycleRegistry;
                // Null when there is no current entry, which blocks navigation.
                Lifecycle.State currentState = (currentBackStackEntry == null || (lifecycleRegistry = currentBackStackEntry.getLifecycle()) == null) ? null : lifecycleRegistry.getCurrentState();
                // Navigate only from a resumed entry that is not already showing this route.
                if (currentState == Lifecycle.State.RESUMED) {
                    NavBackStackEntry currentBackStackEntry2 = navigator.getCurrentBackStackEntry();
                    NavDestination navDestination;
                    if (currentBackStackEntry2 != null && (navDestination = currentBackStackEntry2.getDestination()) != null) {
                        // Skips navigating when EditAvatar is already the current destination, so
                        // a double tap opens it once.
                        if (!NavDestination.hasRoute(navDestination, Reflection.getOrCreateKotlinClass(AccountRoute.EditAvatar.class))) {
                            navigator.navigate(editAvatar, navigationRequestFlag);
                        }
                    } else {
                        navigator.navigate(editAvatar, navigationRequestFlag);
                    }
                }
                return Unit.INSTANCE;
            case 8:
                AccountRoute.TwoFactorSettings twoFactorSettings = AccountRoute.TwoFactorSettings.INSTANCE;
                NavBackStackEntry currentBackStackEntry3 = navigator.getCurrentBackStackEntry();
                Lifecycle lifecycleRegistry2;
                Lifecycle.State currentState2 = (currentBackStackEntry3 == null || (lifecycleRegistry2 = currentBackStackEntry3.getLifecycle()) == null) ? null : lifecycleRegistry2.getCurrentState();
                // The same guard as kind 7, checked against the TwoFactorSettings route class.
                if (currentState2 == Lifecycle.State.RESUMED) {
                    NavBackStackEntry currentBackStackEntry4 = navigator.getCurrentBackStackEntry();
                    NavDestination navDestination2;
                    if (currentBackStackEntry4 != null && (navDestination2 = currentBackStackEntry4.getDestination()) != null) {
                        if (!NavDestination.hasRoute(navDestination2, Reflection.getOrCreateKotlinClass(AccountRoute.TwoFactorSettings.class))) {
                            navigator.navigate(twoFactorSettings, navigationRequestFlag);
                        }
                    } else {
                        navigator.navigate(twoFactorSettings, navigationRequestFlag);
                    }
                }
                return Unit.INSTANCE;
            case 9:
                navigator.popBackStack();
                return Unit.INSTANCE;
            default:
                // Any kind not listed above, negative values included, opens the sign-up graph
                // with default options.
                navigator.navigate(GraphRoute.AuthSignUpFlow.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
