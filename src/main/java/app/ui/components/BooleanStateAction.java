/*
 * Writes a Boolean into one MutableState when invoked as a no-argument callback, with action
 * choosing the write: 0 flips the current value, 2 and 5 set true, and 1, 3, 4 and any other value
 * set false.
 */
package app.ui.components;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class BooleanStateAction implements Function0 {
    public final int action;
    public final MutableState state;

    public BooleanStateAction(MutableState mutableState, int action) {
        this.action = action;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                MutableState state = this.state;
                // The toggle reads before it writes, so the state must already hold a non-null
                // Boolean; a null value makes the unboxing throw before anything is written.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
