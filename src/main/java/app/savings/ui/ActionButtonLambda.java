/*
 * Calls DialogLayouts.ActionSheet with a modifier, three strings and an onClick callback stored at
 * construction, using whatever Composer invoke receives, and returns Unit. onClick is forwarded as
 * stored, not wrapped.
 */
package app.savings.ui;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;
import runtime.Composer;

public final class ActionButtonLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String label;
    public final Function1 onClick;

    public ActionButtonLambda(final Modifier modifier, final String title, final String subtitle, final String label, final Function1 onClick, final int changed) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer)composerArg;
        // Throws NullPointerException if the second argument is null; its value is not otherwise
        // used.
        changedArg.getClass();
        // Flags come from the constant 7 passed to ChangedFlags.updateChangedFlags.
        final int updateChangedFlags = ChangedFlags.updateChangedFlags(7);
        final Modifier modifier = this.modifier;
        final String title = this.title;
        final String subtitle = this.subtitle;
        final String label = this.label;
        final Function1 onClick = this.onClick;
        DialogLayouts.ActionSheet(modifier, title, subtitle, label, onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
