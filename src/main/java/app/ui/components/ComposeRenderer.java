package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs IconLabel with the captured arguments; flags go first and the composer last, matching
 * IconLabel's order.
 */
public final class ComposeRenderer implements Function2 {
    public final String title;
    public final Function0 onIconPressed;
    public final androidx.compose.ui.d_2.a_2 modifier;
    public final int dirty;

    public ComposeRenderer(int dirty, androidx.compose.ui.d_2.a_2 modifier, String title, Function0 onIconPressed) {
        this.title = title;
        this.onIconPressed = onIconPressed;
        this.modifier = modifier;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t0.k_2 composer = (t0.k_2) obj;
        // The lowest bit is always set on dirty before it is handed to q.
        int flags = C7.d_2.q(this.dirty | 1);
        LabeledButtonsKt.IconLabel(flags, this.modifier, this.title, this.onIconPressed, composer);
        return Unit.INSTANCE;
    }
}
