package app.navigation.graphs;

import T3.K_2;
import T3.S_2;
import T3.j;
import T3.m_2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.t_2;

import app.buycrypto.screen.StateMapper;
import app.navigation.host.EnableFlagAction;

import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.VerifyKycMainTabArg;
import com.lordavo.app.navigation.routes.VerifyKycRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nf.u_2;

import verifykyc.navigation.AddressFormTarget;
import verifykyc.tabs.ChangedFlags;

/**
 * Argument-free navigation callback. The action is fixed by kind at construction. Kinds 0, 1, 4,
 * 5, 6 and 9 all call navigator.r(). Any kind outside 0 to 9 opens the sign-up flow.
 */
public final class GraphNavigationAction implements Function0 {
    public final int kind;
    public final S_2 navigator;

    public GraphNavigationAction(S_2 navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // One shared flag instance is passed to both guarded navigations below.
        EnableFlagAction navigationRequestFlag = EnableFlagAction.INSTANCE;
        S_2 navigator = this.navigator;
        switch (this.kind) {
            case 0:
                navigator.r();
                return Unit.INSTANCE;
            case 1:
                navigator.r();
                return Unit.INSTANCE;
            case 2:
                // Only the address form step is handled here; it leads to the main KYC tabs.
                AddressFormTarget addressFormTarget = AddressFormTarget.ADDRESS_FORM;
                switch (addressFormTarget) {
                    case ADDRESS_FORM:
                        // The tab argument is computed from the navigator when the callback runs,
                        // not when it is constructed.
                        VerifyKycMainTabArg mainTabArg = ChangedFlags.mainTabArg(navigator);
                        navigator.p(new VerifyKycRoute.Main(mainTabArg), new StateMapper(10));
                        return Unit.INSTANCE;
                    default:
                        throw new IllegalStateException("SSN success must open main tabs");
                }
            case 3:
                m_2.q(navigator, GraphRoute.BuyCryptoFlow.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 4:
                navigator.r();
                return Unit.INSTANCE;
            case 5:
                navigator.r();
                return Unit.INSTANCE;
            case 6:
                navigator.r();
                return Unit.INSTANCE;
            case 7:
                AccountRoute.EditAvatar editAvatar = AccountRoute.EditAvatar.INSTANCE;
                j currentBackStackEntry = navigator.i();
                t_2 lifecycleRegistry;
                // A missing entry or a missing lifecycle yields null, which fails the RESUMED
                // test, so the call is dropped.
                Lifecycle.State currentState = (currentBackStackEntry == null || (lifecycleRegistry = currentBackStackEntry.h) == null) ? null : lifecycleRegistry.d;
                // Navigate only from a resumed entry that is not already showing this route.
                if (currentState == Lifecycle.State.RESUMED) {
                    j currentBackStackEntry2 = navigator.i();
                    K_2 navDestination;
                    // An entry with no destination still navigates. Only a current destination of
                    // the EditAvatar class suppresses the call, so repeated calls do not stack
                    // that screen.
                    if (currentBackStackEntry2 != null && (navDestination = currentBackStackEntry2.b) != null) {
                        if (!K_2.a_2.b(navDestination, u_2.a(AccountRoute.EditAvatar.class))) {
                            navigator.p(editAvatar, navigationRequestFlag);
                        }
                    } else {
                        navigator.p(editAvatar, navigationRequestFlag);
                    }
                }
                return Unit.INSTANCE;
            case 8:
                AccountRoute.TwoFactorSettings twoFactorSettings = AccountRoute.TwoFactorSettings.INSTANCE;
                j currentBackStackEntry3 = navigator.i();
                t_2 lifecycleRegistry2;
                // Same guard as kind 7, applied to TwoFactorSettings.
                Lifecycle.State currentState2 = (currentBackStackEntry3 == null || (lifecycleRegistry2 = currentBackStackEntry3.h) == null) ? null : lifecycleRegistry2.d;
                if (currentState2 == Lifecycle.State.RESUMED) {
                    j currentBackStackEntry4 = navigator.i();
                    K_2 navDestination2;
                    if (currentBackStackEntry4 != null && (navDestination2 = currentBackStackEntry4.b) != null) {
                        if (!K_2.a_2.b(navDestination2, u_2.a(AccountRoute.TwoFactorSettings.class))) {
                            navigator.p(twoFactorSettings, navigationRequestFlag);
                        }
                    } else {
                        navigator.p(twoFactorSettings, navigationRequestFlag);
                    }
                }
                return Unit.INSTANCE;
            case 9:
                navigator.r();
                return Unit.INSTANCE;
            default:
                m_2.q(navigator, GraphRoute.AuthSignUpFlow.INSTANCE, null, 6);
                return Unit.INSTANCE;
        }
    }
}
