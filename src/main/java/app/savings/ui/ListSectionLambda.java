/*
 * Calls DialogLayouts.DetailsSection with a stored modifier, three strings, five lists and a
 * selection callback. Invoke supplies the Composer, flags come from the constant 7, and the result
 * is Unit.
 */
package app.savings.ui;

import java.util.List;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;
import runtime.Composer;

public final class ListSectionLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String description;
    public final List rows;
    public final List columns;
    public final List values;
    public final List labels;
    public final List actions;
    public final Function1 onSelect;

    /**
     * The five lists go in the order rows, columns, values, labels, actions, and invoke passes
     * them by position in that same order. Because they share the raw List type, swapping two of
     * them here would compile and silently swap them in the section.
     */
    public ListSectionLambda(final Modifier modifier, final String title, final String subtitle, final String description, final List rows, final List columns, final List values, final List labels, final List actions, final Function1 onSelect, final int changed) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.rows = rows;
        this.columns = columns;
        this.values = values;
        this.labels = labels;
        this.actions = actions;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer)composerArg;
        // Throws NullPointerException if the second argument is null; its value is not used.
        changedArg.getClass();
        // Fixed flag value 7, converted through updateChangedFlags.
        final int updateChangedFlags = ChangedFlags.updateChangedFlags(7);
        final Modifier modifier = this.modifier;
        final String title = this.title;
        final String subtitle = this.subtitle;
        final String description = this.description;
        final List rows = this.rows;
        final List columns = this.columns;
        final List values = this.values;
        final List labels = this.labels;
        final List actions = this.actions;
        final Function1 onSelect = this.onSelect;
        DialogLayouts.DetailsSection(modifier, title, subtitle, description, rows, columns, values, labels, actions, onSelect, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
