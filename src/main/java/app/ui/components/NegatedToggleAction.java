/*
 * Click action that passes the opposite of the captured checked state to onToggle, so a control
 * showing true reports false.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NegatedToggleAction implements Function0 {
    public final Function1 onToggle;
    public final boolean enabled;

    public NegatedToggleAction(Function1 onValueChange, boolean isChecked) {
        this.onToggle = onValueChange;
        this.enabled = isChecked;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onToggle.invoke(Boolean.valueOf(!this.enabled));
        return Unit.INSTANCE;
    }
}
