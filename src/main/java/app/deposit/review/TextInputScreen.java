/*
 * Restart callback that redraws ActionPanel.ActionPanel. It passes the captured title, value, two
 * no-argument callbacks, value-change callback and modifier, using the Composer from its first
 * argument.
 */
package app.deposit.review;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda. It calls ActionPanel (the checkout page) again with the captured title, value,
 * callbacks and modifier.
 */
public final class TextInputScreen implements Function2 {
    public final String title;
    public final String value;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function1 onValueChange;
    public final Modifier modifier;

    /**
     * Fields are filled by position, whatever the parameter names say. The third parameter becomes
     * onConfirm, the fourth becomes onCancel, and the Function1 becomes onValueChange.
     */
    public TextInputScreen(String title, String value, Function0 inputFieldContent, Function0 onConfirmClick, Function1 onDismissClick, Modifier confirmActionSlot, int flag) {
        this.title = title;
        this.value = value;
        this.onConfirm = inputFieldContent;
        this.onCancel = onConfirmClick;
        this.onValueChange = onDismissClick;
        this.modifier = confirmActionSlot;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The Integer cast on the next line only checks the second argument's type.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();

        final int i = 1;
        // The mask is the constant 1 because none is captured. The trailing 0 passed to
        // ActionPanel fills its last int parameter.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i);
        Function1 onValueChange = this.onValueChange;
        Modifier modifier = this.modifier;

        ActionPanel.ActionPanel(title, value, onConfirm, onCancel, onValueChange, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }


}
