/*
 * Rebuilds SelriRoFormContent during Compose recomposition. The constructor stores the form state,
 * the modifier, the flags and eight callbacks, and invoke passes them to
 * SelriRoFormScreenKt.SelriRoFormContent in constructor order. Only the first invoke argument is
 * used, cast to the Composer. The second is ignored, so the stored flags alone control how changes
 * are tracked.
 */
package app.selriro.ui;

import app.withdrawal.ui.WithdrawState;

import currency.Currency;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for SelriRoFormContent that replays every captured callback. flags is
 * kept as given and reused on each invoke.
 */
public final class SelriRoFormContent implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final WithdrawState state;
    public final int flags;
    /**
     * Back, retry and max-click callbacks take no argument. Amount, recipient and scan callbacks
     * receive a String, and the coin and network callbacks receive a Currency.
     */
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function1 onAmountChange;
    public final Function0 onMaxClick;
    public final Function1 onRecipientChange;
    public final Function1 onCoinChange;
    public final Function1 onNetworkChange;
    public final Function1 onScan;

    public SelriRoFormContent(WithdrawState withdrawState, Function0<Unit> function0, Function0<Unit> function02, Function1<? super String, Unit> function1, Function0<Unit> function03, Function1<? super String, Unit> function12, Function1<? super Currency, Unit> function13, Function1<? super Currency, Unit> function14, Function1<? super String, Unit> function15, androidx.compose.ui.Modifier modifier, int i) {
        this.state = withdrawState;
        this.onBack = function0;
        this.onRetry = function02;
        this.onAmountChange = function1;
        this.onMaxClick = function03;
        this.onRecipientChange = function12;
        this.onCoinChange = function13;
        this.onNetworkChange = function14;
        // The ninth constructor function takes a String and is stored as onScan. It is passed last
        // among the callbacks, so the argument order must stay the same in both places.
        this.onScan = function15;
        this.modifier = modifier;
        this.flags = i;
    }


    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        // OR-ing in 1 sets the low flag bit, which makes the content recompose instead of
        // skipping. The other stored bits pass through updateChangedFlags unchanged. The trailing
        // 0 leaves every parameter explicit.
        SelriRoFormScreenKt.SelriRoFormContent(this.state, this.onBack, this.onRetry, this.onAmountChange, this.onMaxClick, this.onRecipientChange, this.onCoinChange, this.onNetworkChange, this.onScan, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
