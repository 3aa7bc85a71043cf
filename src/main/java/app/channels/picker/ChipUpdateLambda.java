/*
 * Bundles sixteen arguments for PaymentComponentsKt.PaymentMethodDialog and forwards them in
 * declaration order on each invoke. Each call adds the Composer cast from the first argument and the
 * fixed flag value updateChangedFlags(1). The second argument is unboxed and discarded, so only its type
 * matters.
 */
package app.channels.picker;

import app.filter.EditorState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChipUpdateLambda implements Function2 {
    public final EditorState state;

    public final Function0 onClick;

    public final Function0 onDismiss;

    public final Function1 leading;

    public final Function1 trailing;

    public final Function1 label;

    public final Function1 icon;

    public final Function1 tint;

    public final Function1 shape;

    public final Function1 border;

    public final Function1 colors;

    public final Function1 elevation;

    public final Function1 padding;

    public final Function0 onLongClick;

    public final Function1 content;

    public final androidx.compose.ui.Modifier.Companion modifier;

    /**
     * Eleven Function1 and three Function0 parameters sit side by side, and the compiler cannot
     * catch two same-typed arguments given in the wrong order. Each field goes to the matching
     * PaymentMethodDialog position, so this list and the call must change together.
     */
    public ChipUpdateLambda(EditorState state
            , Function0 onClick
            , Function0 onDismiss
            , Function1 leading
            , Function1 trailing
            , Function1 label
            , Function1 icon
            , Function1 tint
            , Function1 shape
            , Function1 border
            , Function1 colors
            , Function1 elevation
            , Function1 padding
            , Function0 onLongClick
            , Function1 content
            , androidx.compose.ui.Modifier.Companion modifier, int changed) {
        this.state = state;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.leading = leading;
        this.trailing = trailing;
        this.label = label;
        this.icon = icon;
        this.tint = tint;
        this.shape = shape;
        this.border = border;
        this.colors = colors;
        this.elevation = elevation;
        this.padding = padding;
        this.onLongClick = onLongClick;
        this.content = content;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // Bad argument types fail here with a ClassCastException, or with a NullPointerException
        // when the second argument is null.
        Composer composer = (Composer)composerObject;
        ((Integer)flagsObject).intValue();
        // Only the constant 1 is given to q, independent of anything stored in the instance.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PaymentComponentsKt.PaymentMethodDialog(state
                , onClick
                , onDismiss
                , leading
                , trailing
                , label
                , icon
                , tint
                , shape
                , border
                , colors
                , elevation
                , padding
                , onLongClick
                , content
                , modifier
                , composer
                , updatedFlags, 0, 0);
        // Returns Unit.INSTANCE because Function2.invoke must return an object; anything
        // PaymentMethodDialog returns is ignored.
        return Unit.INSTANCE;
    }
}
