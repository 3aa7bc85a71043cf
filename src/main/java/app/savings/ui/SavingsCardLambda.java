/*
 * Calls Overview.OverviewPanel with thirteen stored values: a modifier, four strings, three lists,
 * two booleans and three callbacks. Invoke adds the Composer and three flag words, two converted
 * through updateChangedFlags and one passed raw, so the panel receives the same inputs each time
 * this runs, returning Unit.
 */
package app.savings.ui;

import java.util.List;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SavingsCardLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String footnote;
    public final List rows;
    public final List actions;
    public final List details;
    public final boolean isLoading;
    public final boolean isEnabled;
    public final Function0 onRetry;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * Callbacks are stored as given; onSelect takes one argument while onRetry and onDismiss take
     * none, and invoke forwards them in retry, select, dismiss order.
     */
    public SavingsCardLambda(final Modifier modifier, final String title, final String subtitle, final String description, final String footnote, final List rows, final List actions, final List details, final boolean isLoading, final boolean isEnabled, final Function0 onRetry, final Function1 onSelect, final Function0 onDismiss, final int changedFlags, final int changedFlags2, final int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.footnote = footnote;
        this.rows = rows;
        this.actions = actions;
        this.details = details;
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer)composerArg;
        // Throws NullPointerException if the second argument is null; its value is otherwise
        // ignored.
        changedArg.getClass();
        // Only the first flag word gets bit 0 forced on: a stored 0 becomes 1 here, while a
        // changedFlags2 of 0 stays 0 before conversion.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        final Modifier modifier = this.modifier;
        final String title = this.title;
        final String subtitle = this.subtitle;
        final String description = this.description;
        final String footnote = this.footnote;
        final List rows = this.rows;
        final List actions = this.actions;
        final List details = this.details;
        final boolean isLoading = this.isLoading;
        final boolean isEnabled = this.isEnabled;
        final Function0 onRetry = this.onRetry;
        final Function1 onSelect = this.onSelect;
        final Function0 onDismiss = this.onDismiss;
        // defaultFlags skips updateChangedFlags and is the last argument to the panel.
        final int defaultFlags = this.defaultFlags;
        Overview.OverviewPanel(modifier, title, subtitle, description, footnote, rows, actions, details, isLoading, isEnabled, onRetry, onSelect, onDismiss, composer, updateChangedFlags, updateChangedFlags2, defaultFlags);
        return Unit.INSTANCE;
    }
}
