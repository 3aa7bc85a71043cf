/*
 * Holds the arguments of one FormComposablesKt.KYCPill call and repeats that call with the
 * composer passed to invoke. It carries two changed masks and a default mask. invoke drops its
 * unboxed second argument, forwards the fields in constructor order and returns Unit.INSTANCE.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.layout.PaddingValues;

public final class TooltipContent implements Function2 {
    public final Modifier modifier;
    /**
     * title, message, actionLabel, tag and subtitle are all Strings, so reordering them still
     * compiles. The call must keep constructor order.
     */
    public final String title;
    public final String message;
    public final Function0 onClick;
    public final String actionLabel;
    public final boolean enabled;
    /**
     * A long passed seventh, between enabled and tag. startPadding and endPadding are both floats
     * and keep their order after tag.
     */
    public final long colors;
    public final String tag;
    public final float startPadding;
    public final float endPadding;
    public final PaddingValues shape;
    public final String subtitle;
    /**
     * A composable lambda despite the name. It is passed to KYCPill as a Function2, just before
     * the composer.
     */
    public final ComposableLambdaImpl textStyle;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public TooltipContent(Modifier modifier, String title, String message, Function0 onClick, String actionLabel, boolean enabled, long colors, String tag, float startPadding, float endPadding, PaddingValues shape, String subtitle, ComposableLambdaImpl textStyle, int changedFlags, int changedFlags2, int defaultFlags) {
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
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Both changed masks go through updateChangedFlags, and only the first gets bit 0.
        // defaultFlags is passed raw as the final argument.
        FormComposablesKt.KYCPill(this.modifier, this.title, this.message, this.onClick, this.actionLabel, this.enabled, this.colors, this.tag, this.startPadding, this.endPadding, this.shape, this.subtitle, (kotlin.jvm.functions.Function2) this.textStyle, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
