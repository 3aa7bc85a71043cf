/*
 * Compose callback that ignores its Integer argument and renders one of two composables, chosen by
 * kind: DepositTitleText for 0, otherwise the notifications screen's showEmptyState.
 */
package app.deposit.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import notifications2.NotificationsScreenKt;

public final class ActionDispatcher implements Function2 {
    public final int kind;

    /**
     * Only kind is kept; the value argument is discarded.
     */
    public ActionDispatcher(int kind, int value) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Any kind other than 0, negatives included, takes the default branch. Both branches pass
        // updateChangedFlags(1) as the changed flags.
        switch (i) {
            case 0:
                DepositFlowNavigationKt.DepositTitleText(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                NotificationsScreenKt.showEmptyState(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
