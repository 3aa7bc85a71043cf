/*
 * On each invoke, writes a fixed value into the held MutableState and returns Unit. Kinds 0 and 5
 * write true, kind 2 writes null, and kinds 1, 3 and 4 and every other value write false.
 */
package app.buycrypto.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class SetFlagAction implements Function0 {
    public final int kind;
    public final MutableState flagState;

    public SetFlagAction(MutableState flagState, int kind) {
        this.kind = kind;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Boolean bool = Boolean.TRUE;
                flagState.setValue(bool);
                return Unit.INSTANCE;
            case 1:
                flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                // Kind 2 clears the state to null rather than to a Boolean, so readers of this
                // state must accept null as well as true and false.
                flagState.setValue(null);
                return Unit.INSTANCE;
            case 3:
                flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                Boolean bool2 = Boolean.TRUE;
                flagState.setValue(bool2);
                return Unit.INSTANCE;
            default:
                flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
