/*
 * Writes to one captured MutableState, with the index choosing whether to store false, true or
 * null. Cases 0, 2 and 5 store false, and cases 3 and 4 store true. The default case goes through
 * VerifyKycScreenKt.setFlag with true instead of setting the value directly. Each call returns
 * Unit.
 */
package app.navigation.actions;

import androidx.compose.animation.core.AnimationSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.chart.ChartOverviewSectionKt2;
import app.verifykyc.ui.VerifyKycScreenKt;

public final class StateSetter implements Function0 {
    public final MutableState state;
    /**
     * Any index above 5, or below 0, reaches the setFlag default.
     */
    public final int index;

    public StateSetter(MutableState mutableState, int i) {
        this.index = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState mutableState = this.state;
        switch (this.index) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3: {
                AnimationSpec<Float> spec = ChartOverviewSectionKt2.floatSpec;
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 4:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                VerifyKycScreenKt.setFlag(mutableState, true);
                return Unit.INSTANCE;
        }
    }
}
