/*
 * Keeps the arguments for one call to PermissionPrompt.ShowPermissionPrompt and makes that call
 * again each time invoke receives a Composer. The stored values are passed in their field order.
 * The second invoke argument must be a non-null Integer, but its value is not used.
 */
package app.chart;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final Function0 onLongClick;
    public final boolean enabled;
    public final boolean focused;
    public final boolean pressed;
    public final String text;
    public final Function0 onDismiss;
    public final int flags;

    /**
     * The index parameter is accepted but not stored, so it has no effect on later calls.
     */
    public ButtonLambda(Modifier modifier, Function0 onClick, Function1 onValueChange, Function0 onLongClick, boolean enabled, boolean focused, boolean pressed, String text, Function0 onDismiss, int index, int flags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.focused = focused;
        this.pressed = pressed;
        this.text = text;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed value comes from the constant 1, not from flags; flags reaches the call
        // unchanged as its last argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(0 | 1);
        Function0 function0 = onDismiss;
        Function1 function1 = onValueChange;
        int i = flags;
        PermissionPrompt.ShowPermissionPrompt(modifier, onClick, function1, onLongClick, enabled, focused, pressed, text, function0, composer, changed, i);
        return Unit.INSTANCE;
    }
}
