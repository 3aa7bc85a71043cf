/*
 * Holds the arguments of one Banners.LabeledCard call and repeats that call with the composer
 * passed to invoke. The stored values go back in constructor order, and the call returns
 * Unit.INSTANCE.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ChipContent implements Function2 {
    public final String label;
    public final Modifier modifier;
    /**
     * label and subtitle are both Strings, so a swap compiles. LabeledCard gets label first and
     * subtitle third.
     */
    public final String subtitle;
    public final Function0 onClick;
    /**
     * A composable lambda despite its name. invoke passes it on as a Function3, a three-argument
     * function.
     */
    public final ComposableLambdaImpl textStyle;
    public final boolean enabled;
    public final float startPadding;
    public final float endPadding;
    public final int changedFlags;
    public final int defaultFlags;

    public ChipContent(String label, Modifier modifier, String subtitle, Function0 onClick, ComposableLambdaImpl textStyle, boolean enabled, float startPadding, float endPadding, int changedFlags, int defaultFlags) {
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
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set in the captured changed mask before updateChangedFlags. defaultFlags is
        // forwarded as stored.
        Banners.LabeledCard(this.label, this.modifier, this.subtitle, this.onClick, (kotlin.jvm.functions.Function3) this.textStyle, this.enabled, this.startPadding, this.endPadding, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
