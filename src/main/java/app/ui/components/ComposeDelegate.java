package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs TitledButton with the captured arguments; the second argument of invoke is ignored.
 */
public final class ComposeDelegate implements Function2 {
    public final androidx.compose.ui.d_2.a_2 modifier;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ComposeDelegate(androidx.compose.ui.d_2.a_2 modifier, String title, String subtitle, boolean enabled, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t0.k_2 composer = (t0.k_2) obj;
        // Only changed gets its lowest bit set; defaults goes through unchanged, after the flags,
        // as TitledButton takes them.
        int flags = C7.d_2.q(this.changed | 1);
        LabeledButtonsKt.TitledButton(this.modifier, this.title, this.subtitle, this.enabled, this.onClick, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
