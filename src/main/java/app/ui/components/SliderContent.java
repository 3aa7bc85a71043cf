package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-calls Banners.MessageCard. onStart and onEnd are both Function0 and are passed in that order,
 * so swapping them compiles.
 */
public final class SliderContent implements Function2 {
    public final String label;
    public final androidx.compose.ui.d_2 modifier;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final float fraction;
    public final int changedFlags;
    public final int defaultFlags;

    public SliderContent(String label, androidx.compose.ui.d_2 modifier, Function0 onStart, Function0 onEnd, float fraction, int changedFlags, int defaultFlags) {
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
        t0.k_2 composer = (t0.k_2) composerArg;
        ((Number) changedArg).intValue();
        // The incoming changed value is dropped, and changedFlags 4 is sent as 5.
        Banners.MessageCard(this.label, this.modifier, this.onStart, this.onEnd, this.fraction, composer, C7.d_2.q(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
