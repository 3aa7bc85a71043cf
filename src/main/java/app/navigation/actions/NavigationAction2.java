package app.navigation.actions;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.lordavo.app.navigation.routes.AccountRoute;
import com.lordavo.app.navigation.routes.AuthRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.MainRoute;
import com.lordavo.app.navigation.routes.AlraRexRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.navigation.host.EnableFlagAction;
import app.welviro.navigation.SecurityFlowType;
import app.welviro.navigation.WelviRoFlowNavigation;

/**
 * The index picks one action on the same navController. Any index not listed, including a negative
 * one, falls to default and goes to SignIn.
 */
public final class NavigationAction2 implements Function0 {
    public final int index;
    public final T3.S_2 navigator;

    public NavigationAction2(T3.S_2 navController, int i) {
        this.index = i;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        EnableFlagAction enableFlagAction = EnableFlagAction.INSTANCE;
        Lifecycle.State resumed = Lifecycle.State.RESUMED;
        // currentState stays null when there is no current entry or the entry has no lifecycle
        // registry. Null never equals RESUMED, so cases 0 and 10 then do nothing at all.
        Lifecycle.State currentState = null;
        T3.S_2 navController = this.navigator;
        switch (this.index) {
            case 0: {
                // Navigate only from a resumed entry that is not already on the route
                AlraRexRoute.ReceiveAccount route = AlraRexRoute.ReceiveAccount.INSTANCE;
                T3.j entry = navController.i();
                if (entry != null) {
                    LifecycleRegistry lifecycle = entry.h;
                    if (lifecycle != null) {
                        currentState = lifecycle.d;
                    }
                }
                if (currentState == resumed) {
                    T3.j current = navController.i();
                    // The route is still opened when the current entry or its destination is
                    // missing. Only a known destination that matches the route class stops it.
                    if (current != null) {
                        T3.K_2 destination = current.b;
                        if (destination != null) {
                            int destinationIndex = T3.K_2.i;
                            // The match is made against the ReceiveAccount class, not against the
                            // route instance held in route.
                            if (!T3.K_2.a_2.b(destination, nf.u_2.a(AlraRexRoute.ReceiveAccount.class))) {
                                navController.p(route, enableFlagAction);
                            }
                        } else {
                            navController.p(route, enableFlagAction);
                        }
                    } else {
                        navController.p(route, enableFlagAction);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                // Cases 1, 3, 4, 8, 9 and 11 to 14 all run this same body. Changing one of them
                // affects only the callers built with that index.
                navController.r();
                return Unit.INSTANCE;
            case 2:
                T3.m_2.s(navController, GraphRoute.SelriRoFlow.INSTANCE, true);
                return Unit.INSTANCE;
            case 3:
                navController.r();
                return Unit.INSTANCE;
            case 4:
                navController.r();
                return Unit.INSTANCE;
            case 5:
                WelviRoFlowNavigation.openFlow(navController, SecurityFlowType.PERSONAL_INFO, null);
                return Unit.INSTANCE;
            case 6:
                T3.m_2.q(navController, MainRoute.Notifications.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 7:
                T3.m_2.q(navController, GraphRoute.SelriRoFlow.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 8:
                navController.r();
                return Unit.INSTANCE;
            case 9:
                navController.r();
                return Unit.INSTANCE;
            case 10: {
                // Navigate only from a resumed entry that is not already on the route
                AccountRoute.PasskeysDevices route = AccountRoute.PasskeysDevices.INSTANCE;
                T3.j entry = navController.i();
                if (entry != null) {
                    LifecycleRegistry lifecycle = entry.h;
                    if (lifecycle != null) {
                        currentState = lifecycle.d;
                    }
                }
                if (currentState == resumed) {
                    T3.j current = navController.i();
                    if (current != null) {
                        T3.K_2 destination = current.b;
                        if (destination != null) {
                            int destinationIndex = T3.K_2.i;
                            if (!T3.K_2.a_2.b(destination, nf.u_2.a(AccountRoute.PasskeysDevices.class))) {
                                navController.p(route, enableFlagAction);
                            }
                        } else {
                            navController.p(route, enableFlagAction);
                        }
                    } else {
                        navController.p(route, enableFlagAction);
                    }
                }
                return Unit.INSTANCE;
            }
            case 11:
                navController.r();
                return Unit.INSTANCE;
            case 12:
                navController.r();
                return Unit.INSTANCE;
            case 13:
                navController.r();
                return Unit.INSTANCE;
            case 14:
                navController.r();
                return Unit.INSTANCE;
            default:
                T3.m_2.q(navController, AuthRoute.SignIn.INSTANCE, null, 6);
                return Unit.INSTANCE;
        }
    }
}
