/*
 * Zero-argument callback that writes one fixed value into a Compose MutableState, chosen by kind.
 * Kinds 0, 1 and 7 write false. Kinds 2, 5, 6 and any other kind write true. Kind 3 writes
 * ExchangeSide.FROM, and kind 4 flips the current boolean.
 */
package app.deposit.flow;

import exchange.ui.ExchangeSide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class StateResetter implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateResetter(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                // MutableState is raw here, so nothing checks that this state actually holds an
                // ExchangeSide.
                this.state.setValue(ExchangeSide.FROM);
                return Unit.INSTANCE;
            case 4:
                MutableState mutableState = this.state;
                // The read and the write are separate calls. A null or non-Boolean value throws on
                // the cast or the unboxing.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 5:
                MutableState mutableState2 = this.state;
                Boolean bool = Boolean.TRUE;
                mutableState2.setValue(bool);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
