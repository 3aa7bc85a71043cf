/*
 * A no-argument callback that writes a fixed Boolean into a Compose MutableState, picked by the
 * variant set at construction: variants 0 and 1 write false, and every other value writes true.
 */
package app.sell.review;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanSetterFunction0 implements Function0 {
    // Selects which of the merged lambdas this instance runs.
    public final int variant;
    public final androidx.compose.runtime.MutableState state;

    public BooleanSetterFunction0(androidx.compose.runtime.MutableState mutableState, int i10) {
        this.variant = i10;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Any variant other than 0, 1 or 2, such as 3, lands here and also writes true.
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
