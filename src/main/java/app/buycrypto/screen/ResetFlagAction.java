/*
 * On each invoke, writes a fixed Boolean into the MutableState it holds and returns Unit. Kinds 0
 * and 1 write false, and any other kind, negatives included, writes true. The same state object is
 * written on every call, so repeated invokes are idempotent.
 */
package app.buycrypto.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ResetFlagAction implements Function0 {
    public final int kind;
    public final MutableState flagState;

    public ResetFlagAction(MutableState flagState, int kind) {
        this.kind = kind;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                Boolean bool = Boolean.TRUE;
                flagState.setValue(bool);
                return Unit.INSTANCE;
        }
    }
}
