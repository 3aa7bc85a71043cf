/*
 * Stores the arguments of one OptionRowKt.OptionRow call, from title through modifier, and replays
 * them with the Composer supplied to invoke. invoke ignores its second argument and always returns
 * Unit.
 */
package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormFieldLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final int iconRes;
    public final String prefix;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean visible;
    public final Function0 onAction;
    public final Function0 onSecondary;
    public final Modifier modifier;
    /**
     * Only one flag word is kept; the trailing argument of OptionRow is the literal 0, not a
     * field.
     */
    public final int changedFlags;

    public FormFieldLambda(String title, String subtitle, String hint, int iconRes, String prefix, boolean enabled, boolean readOnly, boolean visible, Function0 onAction, Function0 onSecondary, Modifier modifier, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.iconRes = iconRes;
        this.prefix = prefix;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.visible = visible;
        this.onAction = onAction;
        this.onSecondary = onSecondary;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Arguments go in constructor order, then the Composer, then changedFlags | 1 run through
        // updateChangedFlags.
        OptionRowKt.OptionRow(title, subtitle, hint, iconRes, prefix, enabled, readOnly, visible, onAction, onSecondary, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
