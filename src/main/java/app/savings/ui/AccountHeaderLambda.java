/*
 * Calls Overview.AssetListSection with a modifier, four strings and three lists stored at
 * construction, adding the Composer passed to invoke, and returns Unit to fit the two-argument
 * Function2 shape. Each invoke copies the fields into locals and forwards them unchanged.
 */
package app.savings.ui;

import java.util.List;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class AccountHeaderLambda implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String footnote;
    public final List rows;
    public final List actions;
    public final List details;

    /**
     * Stores references only; the lists are not copied, so changes made to them after construction
     * show up on the next invoke.
     */
    public AccountHeaderLambda(final Modifier modifier, final String title, final String subtitle, final String description, final String footnote, final List rows, final List actions, final List details, final int changed) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.footnote = footnote;
        this.rows = rows;
        this.actions = actions;
        this.details = details;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer)composerArg;
        // Dereferences the second argument so a null value throws NullPointerException here; the
        // value is otherwise ignored.
        changedArg.getClass();
        // The flags passed on come from the fixed value 7 through updateChangedFlags, not from the
        // invoking caller.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
        final Modifier modifier = this.modifier;
        final String title = this.title;
        final String subtitle = this.subtitle;
        final String description = this.description;
        final String footnote = this.footnote;
        final List rows = this.rows;
        final List actions = this.actions;
        final List details = this.details;
        Overview.AssetListSection(modifier, title, subtitle, description, footnote, rows, actions, details, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
