package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-calls Banners.LabeledCard. label and subtitle are both Strings, and startPadding and
 * endPadding are both floats, so their order must match the callee's.
 */
public final class ChipContent implements Function2 {
    public final String label;
    public final androidx.compose.ui.d_2 modifier;
    public final String subtitle;
    public final Function0 onClick;
    public final B0.a_2 textStyle;
    public final boolean enabled;
    public final float startPadding;
    public final float endPadding;
    public final int changedFlags;
    public final int defaultFlags;

    public ChipContent(String label, androidx.compose.ui.d_2 modifier, String subtitle, Function0 onClick, B0.a_2 textStyle, boolean enabled, float startPadding, float endPadding, int changedFlags, int defaultFlags) {
        this.label = label;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t0.k_2 composer = (t0.k_2) composerArg;
        ((Number) changedArg).intValue();
        // changedFlags is sent with bit 0 set, so 12 becomes 13. defaultFlags is unchanged.
        Banners.LabeledCard(this.label, this.modifier, this.subtitle, this.onClick, this.textStyle, this.enabled, this.startPadding, this.endPadding, composer, C7.d_2.q(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
