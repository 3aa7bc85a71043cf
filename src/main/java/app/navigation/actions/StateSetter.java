package app.navigation.actions;

import V.H0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import t0.k0_2;

import app.chart.ChartOverviewSectionKt2;
import account.ui.AccountEditAvatarScreenKt;

/**
 * Each index writes a fixed value into the same state. Indexes 0, 2 and 5 write FALSE, 3 and 4
 * write TRUE, 1 writes null, and any other index goes through setFlag with true.
 */
public final class StateSetter implements Function0 {
    public final k0_2 state;
    public final int index;

    public StateSetter(k0_2 mutableState, int i) {
        this.index = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        k0_2 mutableState = this.state;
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
                H0_2<Float> spec = ChartOverviewSectionKt2.floatSpec;
                // Case 3 writes TRUE just like case 4. Reading floatSpec first also runs the
                // static initialization of ChartOverviewSectionKt2 if that has not happened yet.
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
                AccountEditAvatarScreenKt.setFlag(mutableState, true);
                return Unit.INSTANCE;
        }
    }
}
