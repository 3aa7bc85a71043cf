/*
 * Holds every argument of IconButtonRow.LabeledText: modifier, text, interaction source, text
 * style, width, height, colour and click callback. invoke calls LabeledText with them and the
 * supplied composer. LabeledText takes no defaults mask, so every stored field is passed as a
 * required argument.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProgressIndicatorLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final MutableInteractionSource interactionHolder;
    public final TextStyle textAppearance;
    public final float width;
    public final float height;
    public final long color;
    public final Function0 onClick;
    /**
     * The change mask from the original call. It is reused on every replay, not the mask that
     * invoke receives.
     */
    public final int changed;

    public ProgressIndicatorLambda(Modifier modifier, String text, MutableInteractionSource interactionHolder, TextStyle textAppearance, float width, float height, long color, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.interactionHolder = interactionHolder;
        this.textAppearance = textAppearance;
        this.width = width;
        this.height = height;
        this.color = color;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 makes the replay forced. After normalising, the mask is the last argument,
        // since LabeledText has no defaults mask.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        IconButtonRow.LabeledText(this.modifier, this.text, this.interactionHolder, this.textAppearance, this.width, this.height, this.color, this.onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
