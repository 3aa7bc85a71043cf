package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 renders LinkRow and kind 1 renders StepLabel. primary and secondary hold different types
 * per kind. value is the changed bits for LinkRow and the step number for StepLabel.
 */
public final class ParameterizedComposeInvoker implements Function2 {
    public final int kind;
    public final Object primary;
    public final String label;
    public final Object secondary;
    public final int value;

    public ParameterizedComposeInvoker(int value, androidx.compose.ui.d_2.a_2 primary, String label,
            Function0 secondary) {
        kind = 0;
        this.primary = primary;
        this.label = label;
        this.secondary = secondary;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    t0.k_2 composer = (t0.k_2) composerArg;
                    // In the LinkRow branch, value carries the caller's changed bits, OR-ed with
                    // 1.
                    int updatedFlags = C7.d_2.q(this.value | 1);
                    String label = this.label;
                    Function0 onClick = (Function0) this.secondary;
                    LinkRowKt.LinkRow(updatedFlags, (androidx.compose.ui.d_2.a_2) this.primary, label, onClick,
                            composer);
                    return Unit.INSTANCE;
                }
            default:
                {
                    t0.k_2 composer = (t0.k_2) composerArg;
                    int updatedFlags = C7.d_2.q(7);
                    StepperStyle style = (StepperStyle) this.primary;
                    androidx.compose.ui.d_2 modifier = (androidx.compose.ui.d_2) this.secondary;
                    StepperKt.StepLabel(this.label, this.value, style, modifier, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * StepLabel constructor: changed is not stored, and invoke passes a fixed flag value instead.
     */
    public ParameterizedComposeInvoker(String label, int value, StepperStyle primary,
            androidx.compose.ui.d_2 secondary, int changed) {
        kind = 1;
        this.label = label;
        this.value = value;
        this.primary = primary;
        this.secondary = secondary;
    }
}
