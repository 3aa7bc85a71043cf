/*
 * Sets a Compose MutableState to a value chosen by mode on each invocation and returns Unit. Modes
 * 0, 2 and 5 store true, 3, 4 and any unlisted mode store false, 6 stores null, and 1 flips the
 * current Boolean.
 */
package app.navigation.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class StateValueAction implements Function0 {

    public final int mode;

    public final MutableState state;

    /**
     * The state comes first and the mode second, the reverse of the field order.
     */
    public StateValueAction(MutableState mutableState, int i) {
        this.mode = i;
        this.state = mutableState;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit;
        switch (this.mode) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                unit = Unit.INSTANCE;
                break;
            // Flipping needs a Boolean already in the state; a null, as left by mode 6, throws
            // NullPointerException on unboxing.
            case 1:
                MutableState mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                unit = Unit.INSTANCE;
                break;
            case 2:
                this.state.setValue(Boolean.TRUE);
                unit = Unit.INSTANCE;
                break;
            case 3:
                this.state.setValue(Boolean.FALSE);
                unit = Unit.INSTANCE;
                break;
            case 4:
                this.state.setValue(Boolean.FALSE);
                unit = Unit.INSTANCE;
                break;
            case 5:
                this.state.setValue(Boolean.TRUE);
                unit = Unit.INSTANCE;
                break;
            case 6:
                this.state.setValue(null);
                unit = Unit.INSTANCE;
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
