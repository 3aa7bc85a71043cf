/*
 * Calls DialogLayouts.NavigationMenu with a stored SavingsUiState, a Modifier.Companion and nine
 * callbacks, adding the Composer given to invoke and returning Unit. Two flag words reach the
 * menu, both converted through updateChangedFlags: the first with bit 0 forced on, the second
 * taken from defaultFlags as it is.
 */
package app.savings.ui;

import androidx.compose.ui.Modifier;
import app.savings.SavingsUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;
import runtime.Composer;

public final class SavingsScreenLambda implements Function2 {
    public final SavingsUiState state;
    public final Modifier.Companion modifier;
    public final Function0 onHeaderAction;
    public final Function0 onPendingAction;
    public final Function1 onCardAction;
    public final Function1 onApyAction;
    public final Function1 onHistoryAction;
    public final Function1 onPageBack;
    public final Function0 onPageNext;
    public final Function0 onRetry;
    public final Function0 onDismiss;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Callbacks are forwarded by position in constructor order. onPageBack, onCardAction,
     * onApyAction and onHistoryAction take one argument; the rest take none. Reordering two
     * arguments with the same arity would compile and silently rewire the menu.
     */
    public SavingsScreenLambda(final SavingsUiState state, final Modifier.Companion modifier, final Function0 onHeaderAction, final Function0 onPendingAction, final Function1 onCardAction, final Function1 onApyAction, final Function1 onHistoryAction, final Function1 onPageBack, final Function0 onPageNext, final Function0 onRetry, final Function0 onDismiss, final int changedFlags, final int defaultFlags) {
        this.state = state;
        this.modifier = modifier;
        this.onHeaderAction = onHeaderAction;
        this.onPendingAction = onPendingAction;
        this.onCardAction = onCardAction;
        this.onApyAction = onApyAction;
        this.onHistoryAction = onHistoryAction;
        this.onPageBack = onPageBack;
        this.onPageNext = onPageNext;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer)composerArg;
        // Throws NullPointerException if the second argument is null; its value is otherwise
        // unused.
        changedArg.getClass();
        final int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changedFlags | 0x1);
        // defaultFlags goes through the same conversion as the first word but without bit 0
        // forced: a stored 4 enters as 4, while a changedFlags of 4 enters as 5.
        final int updateChangedFlags2 = ChangedFlags.updateChangedFlags(this.defaultFlags);
        final SavingsUiState state = this.state;
        final Modifier.Companion modifier = this.modifier;
        final Function0 onHeaderAction = this.onHeaderAction;
        final Function0 onPendingAction = this.onPendingAction;
        final Function1 onCardAction = this.onCardAction;
        final Function1 onApyAction = this.onApyAction;
        final Function1 onHistoryAction = this.onHistoryAction;
        final Function1 onPageBack = this.onPageBack;
        final Function0 onPageNext = this.onPageNext;
        final Function0 onRetry = this.onRetry;
        final Function0 onDismiss = this.onDismiss;
        DialogLayouts.NavigationMenu(state, modifier, onHeaderAction, onPendingAction, onCardAction, onApyAction, onHistoryAction, onPageBack, onPageNext, onRetry, onDismiss, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
