/*
 * Captures the arguments of one ActionButtonKt.TextActionButton call and repeats that call when
 * invoked with a composer. invoke unboxes and drops its second argument, forwards the stored
 * fields in constructor order and returns Unit.INSTANCE.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Brush;

/**
 * Re-calls ActionButtonKt.TextActionButton. checkedColors and uncheckedColors share type Brush
 * and are passed checked first, so reversing them compiles.
 */
public final class CheckboxContent implements Function2 {
    public final Modifier modifier;
    public final String label;
    /**
     * Named textStyle but holds a composable lambda, which invoke hands to TextActionButton as a
     * Function2.
     */
    public final ComposableLambdaImpl textStyle;
    public final Brush checkedColors;
    public final Brush uncheckedColors;
    public final boolean enabled;
    public final MutableInteractionSource shape;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public CheckboxContent(Modifier modifier, String label, ComposableLambdaImpl textStyle, Brush checkedColors, Brush uncheckedColors, boolean enabled, MutableInteractionSource shape, Function0 onClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.label = label;
        this.textStyle = textStyle;
        this.checkedColors = checkedColors;
        this.uncheckedColors = uncheckedColors;
        this.enabled = enabled;
        this.shape = shape;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The composer used is the one given to invoke, not one captured earlier. The changed mask
        // is the captured value with bit 0 set, run through updateChangedFlags, and defaultFlags
        // is passed as captured.
        ActionButtonKt.TextActionButton(this.modifier, this.label, (Function2) this.textStyle, this.checkedColors, this.uncheckedColors, this.enabled, this.shape, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
