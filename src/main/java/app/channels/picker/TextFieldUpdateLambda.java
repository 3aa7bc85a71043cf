/*
 * Holds PaymentSectionKt.PaymentMethodRow's arguments and passes them on each invoke, along with
 * the Composer cast from the first argument and updateChangedFlags(1) as the final int.
 */
package app.channels.picker;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldUpdateLambda implements Function2 {

    public final PayoutMethodType state;

    public final String label;

    public final String hint;

    public final boolean singleLine;

    public final Function0 onValueChange;

    public final androidx.compose.ui.Modifier.Companion modifier;

    public TextFieldUpdateLambda(PayoutMethodType state
            , String label
            , String hint
            , boolean singleLine
            , Function0 onValueChange
            , androidx.compose.ui.Modifier.Companion modifier, int changed) {
        this.state = state;
        this.label = label;
        this.hint = hint;
        this.singleLine = singleLine;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // A wrong first argument type, or a null or non-Integer second one, throws before
        // PaymentMethodRow is reached.
        Composer composer = (Composer)composerObject;
        ((Integer)flagsObject).intValue();
        // The input to q is the literal 1, so the flag value is the same on every invocation and
        // for every instance.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PaymentSectionKtKt.PaymentMethodRow(state
                , label
                , hint
                , singleLine
                , onValueChange
                , modifier
                , composer
                , updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
