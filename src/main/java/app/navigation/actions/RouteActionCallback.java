package app.navigation.actions;

import T3.S_2;
import T3.m_2;

import androidx.lifecycle.Lifecycle;

import com.lordavo.app.navigation.routes.GraphRoute$TelvaRoFlow;
import com.lordavo.app.navigation.routes.GraphRoute$SavingsFlow;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$SelectCountry;

import app.navigation.host.EnableFlagAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Ids 6 and 9 open the savings flow and the receive crypto flow. Id 11 opens the country picker.
 * Every other id, including any out-of-range one, calls r() on the controller.
 */
public final class RouteActionCallback implements Function0 {
    public final int id;
    public final S_2 navController;

    public RouteActionCallback(S_2 navController, int i) {
        this.id = i;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Lifecycle.State state;
        int i = this.id;
        Unit unit = Unit.INSTANCE;
        m_2 navController = this.navController;
        switch (i) {
            case 0:
                navController.r();
                return unit;
            case 1:
                navController.r();
                return unit;
            case 2:
                navController.r();
                return unit;
            case 3:
                navController.r();
                return unit;
            case 4:
                navController.r();
                return unit;
            case 5:
                navController.r();
                return unit;
            case 6:
                m_2.q(navController, GraphRoute$SavingsFlow.INSTANCE, null, 6);
                return unit;
            case 7:
                navController.r();
                return unit;
            case 8:
                navController.r();
                return unit;
            case 9:
                m_2.q(navController, GraphRoute$TelvaRoFlow.INSTANCE, null, 6);
                return unit;
            case 10:
                navController.r();
                return unit;
            case 11:
                WithdrawCashRoute$SelectCountry withdrawCashRoute$SelectCountry = WithdrawCashRoute$SelectCountry.INSTANCE;
                // Reads the lifecycle state of the current entry. If there is no entry or no
                // lifecycle, the state stays null and the picker does not open.
                T3.j navBackStackEntryI = navController.i();
                if (navBackStackEntryI != null) {
                    androidx.lifecycle.t_2 lifecycle = navBackStackEntryI.h;
                    state = null;
                    if (lifecycle != null) {
                        state = lifecycle.d;
                    }
                } else {
                    state = null;
                }
                // Only open the country picker from a resumed entry that is not already showing it.
                if (state == Lifecycle.State.RESUMED) {
                    // The picker is blocked only when the current destination is known to be
                    // SelectCountry. If the entry or its destination cannot be read, it navigates
                    // anyway. This keeps repeated calls from stacking a second picker.
                    T3.j navBackStackEntryI2 = navController.i();
                    if (navBackStackEntryI2 != null) {
                        T3.K_2 navDestination = navBackStackEntryI2.b;
                        if (navDestination != null) {
                            int ignored = T3.K_2.i;
                            if (!T3.K_2.a_2.b(navDestination, nf.u_2.a(WithdrawCashRoute$SelectCountry.class))) {
                                navController.p(withdrawCashRoute$SelectCountry, EnableFlagAction.INSTANCE);
                            }
                        } else {
                            navController.p(withdrawCashRoute$SelectCountry, EnableFlagAction.INSTANCE);
                        }
                    } else {
                        navController.p(withdrawCashRoute$SelectCountry, EnableFlagAction.INSTANCE);
                    }
                }
                return unit;
            case 12:
                navController.r();
                return unit;
            case 13:
                navController.r();
                return unit;
            case 14:
                navController.r();
                return unit;
            default:
                navController.r();
                return unit;
        }
    }
}
