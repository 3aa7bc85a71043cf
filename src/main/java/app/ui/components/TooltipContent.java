package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-calls FormComposablesKt.kycPill. Five Strings (title, message, actionLabel, tag, subtitle)
 * and two floats share types, so only the argument order keeps them in their places.
 */
public final class TooltipContent implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final String title;
    public final String message;
    public final Function0 onClick;
    public final String actionLabel;
    public final boolean enabled;
    public final M0.A_2 colors;
    public final String tag;
    public final float startPadding;
    public final float endPadding;
    public final b0.q0_2 shape;
    public final String subtitle;
    public final B0.a_2 textStyle;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public TooltipContent(androidx.compose.ui.d_2 modifier, String title, String message, Function0 onClick, String actionLabel, boolean enabled, M0.A_2 colors, String tag, float startPadding, float endPadding, b0.q0_2 shape, String subtitle, B0.a_2 textStyle, int changedFlags, int changedFlags2, int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.message = message;
        this.onClick = onClick;
        this.actionLabel = actionLabel;
        this.enabled = enabled;
        this.colors = colors;
        this.tag = tag;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.shape = shape;
        this.subtitle = subtitle;
        this.textStyle = textStyle;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t0.k_2 composer = (t0.k_2) composerArg;
        ((Number) changedArg).intValue();
        // The first flag word gets bit 0 set (0 becomes 1). changedFlags2 passes through C7.d_2.q
        // without the OR, and defaultFlags is unchanged.
        FormComposablesKt.kycPill(this.modifier, this.title, this.message, this.onClick, this.actionLabel, this.enabled, this.colors, this.tag, this.startPadding, this.endPadding, this.shape, this.subtitle, this.textStyle, composer, C7.d_2.q(this.changedFlags | 1), C7.d_2.q(this.changedFlags2), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
