/*
 * Restart callback that redraws StatusBannerKt.StatusBanner. It passes the captured deposit state,
 * content slot, action and cancel callbacks and modifier, plus the Composer from its first
 * argument and a normalised changed mask.
 */
package app.deposit.review;

import deposit.state.DepositUiState;

import androidx.compose.ui.Modifier;

import app.compose.ChangedFlags;
import app.functions.ComposableFunction3;
import app.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionScreen implements Function2 {
    public final DepositUiState state;
    public final ComposableFunction3 content;
    public final Function0 onAction;
    public final Function0 onCancel;
    public final Modifier.Companion modifier;
    public final int changed;

    /**
     * Arguments map to fields by position, not by parameter name. For example, the fourth
     * argument, a Function0, becomes onCancel, and the int becomes changed.
     */
    public OptionScreen(DepositUiState statusInfo, ComposableFunction3 badgeContent, Function0 onSubmit, Function0 containerModifier, Modifier.Companion flag, int affectedStateType) {
        this.state = statusInfo;
        this.content = badgeContent;
        this.onAction = onSubmit;
        this.onCancel = containerModifier;
        this.modifier = flag;
        this.changed = affectedStateType;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The Integer cast on the next line only checks the second argument's type. Its value is
        // not used.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The lowest bit is set before normalising, so a captured mask of 0 is sent as
        // updateChangedFlags(1).
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        Function0 onCancel = this.onCancel;
        Modifier.Companion style = this.modifier;
        StatusBannerKt.StatusBanner(this.state, this.content, this.onAction, onCancel, style, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
