/*
 * Captures the arguments of one Banners.MessageCard call and repeats that call with the composer
 * given to invoke, returning Unit.INSTANCE.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class SliderContent implements Function2 {
    public final String label;
    public final Modifier modifier;
    /**
     * onStart and onEnd are both Function0, so swapping them compiles. MessageCard receives
     * onStart first.
     */
    public final Function0 onStart;
    public final Function0 onEnd;
    /**
     * Passed to MessageCard without any range check or clamping here.
     */
    public final float fraction;
    public final int changedFlags;
    public final int defaultFlags;

    public SliderContent(String label, Modifier modifier, Function0 onStart, Function0 onEnd, float fraction, int changedFlags, int defaultFlags) {
        this.label = label;
        this.modifier = modifier;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.fraction = fraction;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is ORed into changedFlags before updateChangedFlags. defaultFlags goes through
        // unchanged.
        Banners.MessageCard(this.label, this.modifier, this.onStart, this.onEnd, this.fraction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
