package app.deposit.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import notifications2.NotificationsScreen;

/**
 * Composable callback: kind 0 shows the deposit title, and any other value shows the notifications
 * empty state.
 */
public final class ActionDispatcher implements Function2 {
    public final int kind;

    public ActionDispatcher(int kind, int value) {
        this.kind = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        t0.k_2 composer = (t0.k_2) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is only unboxed, which throws if it is null.
        switch (i) {
            case 0:
                DepositFlowNavigationKt.DepositTitleText(C7.d_2.q(1), composer);
                break;
            default:
                NotificationsScreen.showEmptyState(C7.d_2.q(1), composer);
                break;
        }
        return Unit.INSTANCE;
    }
}
