/*
 * Calls DialogLayouts.IconWithLabel with a stored Modifier.Companion, an integer type and two
 * strings, using the Composer given to invoke, and returns Unit.
 */
package app.savings.ui;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;
import runtime.Composer;

public final class TitleLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final int type;
    public final String title;
    public final String label;

    public TitleLambda(final Modifier.Companion modifier, final int type, final String title, final String label, final int changed) {
        this.modifier = modifier;
        this.type = type;
        this.title = title;
        this.label = label;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer)composerArg;
        // Throws NullPointerException if the second argument is null.
        changedArg.getClass();
        // Flags come from the constant 1, independent of any stored value.
        final int updateChangedFlags = ChangedFlags.updateChangedFlags(1);
        final Modifier.Companion modifier = this.modifier;
        final int type = this.type;
        final String title = this.title;
        final String label = this.label;
        DialogLayouts.IconWithLabel(modifier, type, title, label, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
