/*
 * Stores the arguments for LabeledTextBlock.showLabeledText and calls it on each invoke, adding
 * the k_2 cast from the first argument and a flag value computed from a constant.
 */
package app.channels.picker;

import B0.a_2;
import t0.k_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconUpdateLambda implements Function2 {

    /**
     * name, description and tint are all Strings, and the compiler cannot tell them apart. Their
     * order here and in the call must match showLabeledText's parameter order.
     */
    public final String name;

    public final String description;

    public final String tint;

    public final androidx.compose.ui.d_2.a_2 modifier;

    public final a_2 painter;

    public final Function0 onClick;

    public IconUpdateLambda(String name
            , String description
            , String tint
            , androidx.compose.ui.d_2.a_2 modifier
            , a_2 painter
            , Function0 onClick, int changed) {
        this.name = name;
        this.description = description;
        this.tint = tint;
        this.modifier = modifier;
        this.painter = painter;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        k_2 composer = (k_2)composerObject;
        ((Integer)flagsObject).intValue();
        // The input to q is the fixed 221185, so every instance passes the same value.
        int updatedFlags = C7.d_2.q(221185);
        LabeledTextBlock.showLabeledText(name
                , description
                , tint
                , modifier
                , painter
                , onClick
                , composer
                , updatedFlags);
        return Unit.INSTANCE;
    }
}
