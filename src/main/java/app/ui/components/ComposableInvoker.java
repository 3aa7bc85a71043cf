package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs ClipboardCard with the arguments captured at creation; the composer is the first
 * argument of invoke and the second is ignored.
 */
public final class ComposableInvoker implements Function2 {
    public final androidx.compose.ui.d_2.a_2 modifier;
    public final String title;
    public final boolean enabled;
    public final boolean highlighted;
    public final String value;
    public final Function1 onValueChange;
    public final int changed;

    public ComposableInvoker(androidx.compose.ui.d_2.a_2 modifier, String title, boolean enabled, boolean highlighted, String value, Function1 onValueChange, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.value = value;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t0.k_2 composer = (t0.k_2) obj;
        // The lowest bit is always set on the captured value before it is handed to q, whatever
        // changed held.
        int flags = C7.d_2.q(this.changed | 1);
        ClipboardItems.ClipboardCard(this.modifier, this.title, this.enabled, this.highlighted, this.value, this.onValueChange, composer, flags);
        return Unit.INSTANCE;
    }
}
