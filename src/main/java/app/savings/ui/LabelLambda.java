/*
 * Calls DialogLayouts.TitledMessage with a stored modifier and three strings, forwarding two flag
 * words: one rewritten through updateChangedFlags and one passed raw.
 */
package app.savings.ui;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;
import runtime.Composer;

public final class LabelLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String description;
    public final int changedFlags;
    public final int defaultFlags;

    public LabelLambda(final Modifier modifier, final String title, final String subtitle, final String description, final int changedFlags, final int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer)composerArg;
        // Throws NullPointerException if the second argument is null.
        changedArg.getClass();
        // Example: stored flags 6 become 7 once bit 0 is set, and 7 is what updateChangedFlags
        // receives.
        final int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 0x1);
        final Modifier modifier = this.modifier;
        final String title = this.title;
        final String subtitle = this.subtitle;
        final String description = this.description;
        // defaultFlags is forwarded untouched, without conversion.
        final int defaultFlags = this.defaultFlags;
        DialogLayouts.TitledMessage(modifier, title, subtitle, description, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
