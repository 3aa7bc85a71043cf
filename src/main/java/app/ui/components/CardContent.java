package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-calls OutlinePillButton.OutlinePillButton with the captured fields. The three colors are all
 * long and go in the order background, content, border. cornerRadius, startPadding and endPadding
 * are all float. A swap within either group compiles without error.
 */
public final class CardContent implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean enabled;
    public final l1.K_2 textStyle;
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final float cornerRadius;
    public final float startPadding;
    public final float endPadding;
    public final a0.l_2 shape;
    public final int changedFlags;
    public final int defaultFlags;

    public CardContent(String label, Function0 onClick, androidx.compose.ui.d_2 modifier, boolean enabled, l1.K_2 textStyle, long backgroundColor, long contentColor, long borderColor, float cornerRadius, float startPadding, float endPadding, a0.l_2 shape, int changedFlags, int defaultFlags) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.cornerRadius = cornerRadius;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.shape = shape;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t0.k_2 composer = (t0.k_2) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is ORed into changedFlags, so 0 becomes 1. The changed argument from the caller is
        // discarded.
        OutlinePillButton.OutlinePillButton(this.label, this.onClick, this.modifier, this.enabled, this.textStyle, this.backgroundColor, this.contentColor, this.borderColor, this.cornerRadius, this.startPadding, this.endPadding, this.shape, composer, C7.d_2.q(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
