package app.navigation.actions;

import T3.S_2;
import T3.m_2;

import com.lordavo.app.navigation.routes.GraphRoute$AuthSignUpFlow;
import com.lordavo.app.navigation.routes.GraphRoute$DepositFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * This callback only navigates. Id 3 opens the deposit flow and id 5 opens the sign-up flow. Every
 * other id, including any out-of-range one, calls r() on the controller.
 */
public final class NavigationActionCallback implements Function0 {
    public final int id;
    public final S_2 navController;

    public NavigationActionCallback(S_2 navController, int i) {
        this.id = i;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        S_2 navController = this.navController;
        Unit unit = Unit.INSTANCE;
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
                m_2.q(navController, GraphRoute$DepositFlow.INSTANCE, null, 6);
                return unit;
            case 4:
                navController.r();
                return unit;
            case 5:
                m_2.q(navController, GraphRoute$AuthSignUpFlow.INSTANCE, null, 6);
                return unit;
            default:
                navController.r();
                return unit;
        }
    }
}
