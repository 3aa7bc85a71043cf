/*
 * Replays one of three composables with two captured objects, chosen by kind. Kind 0 gives
 * ActionSheetItem a label and a click handler, and kind 1 gives OverlayHost its state and a
 * modifier object. Any other kind gives TransactionDetailScreen a Transaction and a Function1.
 * first and second are cast in each branch, so they must match the kind given at construction.
 */
package app.ui.components;

import app.files.ui.TransactionDetailScreenKt;
import app.transaction.Transaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchableComposeInvoker implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * tag is accepted but not stored, and it plays no part in invoke.
     */
    public SwitchableComposeInvoker(int tag, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        t0.k_2 composer = (t0.k_2) composerArg;
        switch (kind) {
            case 0:
                {
                    // Each branch passes its own fixed constant to C7.d_2.q, where kind 1 uses 49
                    // and the others use 1. The second argument of invoke is ignored.
                    int updatedFlags = C7.d_2.q(1);
                    ActionSheetKt.ActionSheetItem((String) first, (Function0) this.second, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updatedFlags = C7.d_2.q(49);
                    OverlayHostKt.OverlayHost((OverlayHostState) first, (androidx.compose.ui.d_2) this.second,
                            composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedFlags = C7.d_2.q(1);
                    TransactionDetailScreenKt.TransactionDetailScreen((Transaction) first, (Function1) this.second,
                            composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
