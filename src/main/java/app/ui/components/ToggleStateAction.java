/*
 * Writes a fixed outcome to a captured MutableState each time it is invoked, always returning
 * Unit.INSTANCE. The branch depends only on kind, which is set once at construction, so one
 * instance repeats the same action on every call.
 */
package app.ui.components;

import app.verifykyc.ui.VerifyKycScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int kind;
    /**
     * Stored by reference. A write here is seen by every reader of that same state object.
     */
    public final androidx.compose.runtime.MutableState state;

    public ToggleStateAction(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 2 store TRUE, and kinds 1, 3 and 4 store FALSE. Every other kind, negatives
        // included, goes to VerifyKycScreenKt.setFlag(state, true).
        switch(kind) {
            case 0: {
                Boolean value = Boolean.TRUE;
                // Invoking again stores the same value again. No branch in this switch reads the
                // current value, so none of them flips the state.
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean value = Boolean.TRUE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 4: {
                Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            default: {
                // Only this branch hands the write to another method, VerifyKycScreenKt.setFlag,
                // passing the state and true.
                VerifyKycScreenKt.setFlag(this.state, true);
                return Unit.INSTANCE;
            }
        }
    }
}
