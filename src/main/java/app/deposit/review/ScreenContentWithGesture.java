/*
 * Restart callback that redraws DepositReviewKt.DepositReviewContent with the captured deposit
 * state, six callbacks and modifier. It makes the same call as ScreenContent, with a mask of 1 and
 * a trailing 0.
 */
package app.deposit.review;

import deposit.state.DepositUiState;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentWithGesture implements Function2 {
    public final DepositUiState state;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function1 onCurrencySelected;
    public final Function0 onSubmit;
    public final Modifier modifier;

    /**
     * Fields are filled in parameter order. onSubmitClick becomes onSubmit, and
     * currencySelectAction becomes onCurrencySelected.
     */
    public ScreenContentWithGesture(DepositUiState uiState, Function0 onBackClick, Function0 onRetry, Function0 onConfirmClick, Function0 onCancelClick, Function1 currencySelectAction, Function0 onSubmitClick, Modifier modifier, int flag) {
        this.state = uiState;
        this.onBack = onBackClick;
        this.onRetry = onRetry;
        this.onConfirm = onConfirmClick;
        this.onCancel = onCancelClick;
        this.onCurrencySelected = currencySelectAction;
        this.onSubmit = onSubmitClick;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The Integer cast on the next line fails fast on a null or mistyped second argument. Its
        // value is otherwise unused.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // No changed mask is captured, so the constant 1 is normalised and passed on.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 onSubmit = this.onSubmit;
        Modifier modifier = this.modifier;
        // The trailing 0 goes to DepositReviewContent's last int parameter. The seven values
        // before the Composer must stay in this order, because several share the Function0 type
        // and a swap would still compile.
        DepositReviewKt.DepositReviewContent(this.state, this.onBack, this.onRetry, this.onConfirm, this.onCancel, this.onCurrencySelected, onSubmit, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
