/*
 * Creates a Compose mutable state that starts with the captured ButtonState, for use as a state
 * initializer.
 */
package app.chart;

import androidx.compose.runtime.SnapshotMutationPolicy;
import app.crypto.ButtonState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0 {
    public final int type;
    public final ButtonState $input;

    public ValueProvider(ButtonState buttonState, int i) {
        this.type = i;
        this.$input = buttonState;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so the tag does not change the result. Each call makes
        // a new state holding the captured ButtonState with structural equality, and setting an
        // equal ButtonState later does not count as a change.
        switch (this.type) {
            case 0:
                {
                    SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
                    return SnapshotStateKt.mutableStateOf(this.$input, policy);
                }
            default:
                {
                    SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
                    return SnapshotStateKt.mutableStateOf(this.$input, policy);
                }
        }
    }
}
