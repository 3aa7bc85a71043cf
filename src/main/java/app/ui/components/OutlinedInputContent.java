package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-calls IconTextCard.IconTextCard with the captured fields, in the same order as the
 * constructor parameters.
 */
public final class OutlinedInputContent implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final String label;
    public final l1.K_2 textStyle;
    public final boolean enabled;
    public final b0.q0_2 shape;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public OutlinedInputContent(androidx.compose.ui.d_2 modifier, String label, l1.K_2 textStyle, boolean enabled, b0.q0_2 shape, Function0 onClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.label = label;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.shape = shape;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t0.k_2 composer = (t0.k_2) composerArg;
        ((Number) changedArg).intValue();
        // The caller's changed value is ignored. Only changedFlags with bit 0 set (4 becomes 5)
        // and the unchanged defaultFlags reach the call.
        IconTextCard.IconTextCard(this.modifier, this.label, this.textStyle, this.enabled, this.shape, this.onClick, composer, C7.d_2.q(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
