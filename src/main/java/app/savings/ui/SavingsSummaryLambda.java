/*
 * Calls SavingsSummary.showApplyButton with a stored modifier, item list, two booleans and three
 * callbacks, using the Composer handed to invoke, and returns Unit.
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

public final class SavingsSummaryLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final List items;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Function0 onRetry;
    public final int changedFlags;

    public SavingsSummaryLambda(final Modifier.Companion modifier, final List items, final boolean isEnabled, final boolean isVisible, final Function0 onClick, final Function1 onChange, final Function0 onRetry, final int changedFlags) {
        this.modifier = modifier;
        this.items = items;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer)composerArg;
        // Throws NullPointerException if the second argument is null; the value itself is ignored.
        changedArg.getClass();
        // Bit 0 of the stored flags is forced on before updateChangedFlags, and the final argument
        // is always the literal 0 rather than a stored value.
        SavingsSummary.showApplyButton(this.modifier, this.items, this.isEnabled, this.isVisible, this.onClick, this.onChange, this.onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), 0);
        return Unit.INSTANCE;
    }
}
