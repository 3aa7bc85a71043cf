/*
 * Turns one S_2 controller and a kind into a Function0 that makes one navigation call. Kinds 0, 1,
 * 2, 4, 7 and 8 all call r, while kinds 5, 6 and 11 pass a route to m_2.q. Kind 10 passes
 * GraphRoute$PaymentRequestFlow and true to m_2.s. Kinds 3 and 9 call p only from a resumed entry
 * whose destination is not already the target, and any other kind calls p with
 * AuthRoute$SecurityVerification. Every branch returns Unit.INSTANCE.
 */
package app.navigation.actions;

import T3.K_2;
import T3.S_2;
import T3.j;
import T3.m_2;

import androidx.lifecycle.g_2;
import androidx.lifecycle.t_2;

import app.navigation.host.EnableFlagAction;
import nf.u_2;

import com.lordavo.app.navigation.routes.AccountRoute$ChangeName;
import com.lordavo.app.navigation.routes.AuthRoute$SecurityVerification;
import com.lordavo.app.navigation.routes.GraphRoute$AuthForgotPasswordFlow;
import com.lordavo.app.navigation.routes.GraphRoute$ExchangeFlow;
import com.lordavo.app.navigation.routes.GraphRoute$PaymentRequestFlow;
import com.lordavo.app.navigation.routes.TicketRoute$Create;
import com.lordavo.app.navigation.routes.WelviRoRoute$SelectCountry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Navigation callbacks in one class; {@link #kind} selects the one that runs. */
public final class NavigationAction implements Function0 {
    /**
     * Values 0 to 11 select fixed branches; every other value, including negatives, runs the
     * default branch.
     */
    public final int kind;
    public final S_2 navController;

    /**
     * The parameters come in the order (controller, kind), the reverse of the kind-first order
     * used by ActionRunner and UiAction in this package.
     */
    public NavigationAction(S_2 navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // One shared EnableFlagAction instance is the options argument to p in kinds 3 and 9.
        EnableFlagAction navOptions = EnableFlagAction.INSTANCE;
        g_2.b_2 resumed = g_2.b_2.RESUMED;
        // Stays null unless the current entry and its lifecycle both exist; null never equals
        // RESUMED, so a missing entry or lifecycle means p is not called.
        g_2.b_2 currentState = null;
        m_2 controller = navController;
        switch (this.kind) {
            case 0:
                controller.r();
                return Unit.INSTANCE;
            case 1:
                controller.r();
                return Unit.INSTANCE;
            case 2:
                controller.r();
                return Unit.INSTANCE;
            case 3: {
                // Navigate only from a resumed entry that is not already the target screen.
                TicketRoute$Create create = TicketRoute$Create.INSTANCE;
                // The state is field d of the current entry's lifecycle field h, and any value
                // other than RESUMED skips the call.
                j currentEntry = controller.i();
                if (currentEntry != null) {
                    t_2 lifecycle = currentEntry.h;
                    if (lifecycle != null) {
                        currentState = lifecycle.d;
                    }
                }
                if (currentState == resumed) {
                    // The current entry is read again here; when it or its destination is null, p
                    // is called without the duplicate check.
                    j entry = controller.i();
                    if (entry != null) {
                        K_2 destination = entry.b;
                        if (destination != null) {
                            int companionMarker = K_2.i;
                            // p is skipped when K_2.a_2.b returns true for the destination and the
                            // class key that u_2.a builds from TicketRoute$Create.
                            if (!K_2.a_2.b(destination, u_2.a(TicketRoute$Create.class))) {
                                controller.p(create, navOptions);
                            }
                        } else {
                            controller.p(create, navOptions);
                        }
                    } else {
                        controller.p(create, navOptions);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4:
                controller.r();
                return Unit.INSTANCE;
            case 5:
                m_2.q(controller, WelviRoRoute$SelectCountry.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 6:
                m_2.q(controller, GraphRoute$ExchangeFlow.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 7:
                controller.r();
                return Unit.INSTANCE;
            case 8:
                controller.r();
                return Unit.INSTANCE;
            case 9: {
                // Navigate only from a resumed entry that is not already the target screen.
                AccountRoute$ChangeName changeName = AccountRoute$ChangeName.INSTANCE;
                // The guard is the same as in kind 3, with AccountRoute$ChangeName as both the
                // route passed to p and the class checked against the current destination.
                j currentEntry = controller.i();
                if (currentEntry != null) {
                    t_2 lifecycle = currentEntry.h;
                    if (lifecycle != null) {
                        currentState = lifecycle.d;
                    }
                }
                if (currentState == resumed) {
                    j entry = controller.i();
                    if (entry != null) {
                        K_2 destination = entry.b;
                        if (destination != null) {
                            int companionMarker = K_2.i;
                            if (!K_2.a_2.b(destination, u_2.a(AccountRoute$ChangeName.class))) {
                                controller.p(changeName, navOptions);
                            }
                        } else {
                            controller.p(changeName, navOptions);
                        }
                    } else {
                        controller.p(changeName, navOptions);
                    }
                }
                return Unit.INSTANCE;
            }
            case 10:
                m_2.s(controller, GraphRoute$PaymentRequestFlow.INSTANCE, true);
                return Unit.INSTANCE;
            case 11:
                m_2.q(controller, GraphRoute$AuthForgotPasswordFlow.INSTANCE, null, 6);
                return Unit.INSTANCE;
            default:
                // Any kind not listed above reaches this call, with a new NavOptionLambdas(15)
                // built on each invocation.
                controller.p(AuthRoute$SecurityVerification.INSTANCE, new NavOptionLambdas(15));
                return Unit.INSTANCE;
        }
    }
}
