/*
 * Holds the arguments of one IconTextCard.IconTextCard call and repeats that call with the
 * composer passed to invoke. invoke unboxes and drops its second argument, forwards the fields in
 * constructor order and returns Unit.INSTANCE.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.PaddingValues;

public final class OutlinedInputContent implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final TextStyle textStyle;
    public final boolean enabled;
    /**
     * Holds PaddingValues, not a shape type. It is passed fifth, after enabled.
     */
    public final PaddingValues shape;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public OutlinedInputContent(Modifier modifier, String label, TextStyle textStyle, boolean enabled, PaddingValues shape, Function0 onClick, int changedFlags, int defaultFlags) {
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
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed mask is the captured one with bit 0 set, run through updateChangedFlags.
        // defaultFlags is forwarded as stored.
        IconTextCard.IconTextCard(this.modifier, this.label, this.textStyle, this.enabled, this.shape, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
