/*
 * Stores the nine arguments for DialogContent.ConfirmDialog, including three separate Function0
 * handlers, and makes the call again with them whenever invoke gets a Composer. The handlers are
 * only passed on, never invoked here.
 */
package app.chart;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final boolean enabled;
    public final Function0 onAction;
    public final String label;
    public final String hint;
    public final boolean pressed;
    public final boolean focused;
    public final int flags;

    public TextFieldLambda(Modifier modifier, Function0 onClick, Function0 onLongClick, boolean enabled, Function0 onAction, String label, String hint, boolean pressed, boolean focused, int flags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.onAction = onAction;
        this.label = label;
        this.hint = hint;
        this.pressed = pressed;
        this.focused = focused;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // With flags 4, the dialog receives updateChangedFlags(5).
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        boolean pressed = this.pressed;
        boolean focused = this.focused;
        // pressed comes before focused here, matching the constructor order.
        DialogContent.ConfirmDialog(modifier, onClick, onLongClick, enabled, onAction, label, hint, pressed, focused, composer, changed);
        return Unit.INSTANCE;
    }
}
