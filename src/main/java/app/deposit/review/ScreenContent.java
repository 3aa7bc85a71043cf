/*
 * Restart callback that redraws DepositReviewKt.DepositReviewContent with the captured deposit
 * state and modifier. It also passes the back, retry, confirm, cancel and submit callbacks and the
 * currency-selection callback.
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

public final class ScreenContent implements Function2 {
    public final DepositUiState state;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function1 onCurrencySelected;
    public final Function0 onSubmit;
    public final Modifier modifier;

    /**
     * Each callback is stored as given and is only forwarded, never invoked, by this class.
     */
    public ScreenContent(DepositUiState uiState, Function0 onBackClick, Function0 onRetry, Function0 onConfirmClick, Function0 onCancelClick, Function1 currencySelectAction, Function0 onSubmitClick, Modifier modifier, int flag) {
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
        // The second argument is cast to Integer only to check its type, and its value is dropped.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The mask is fixed at 1 because no changed flags are captured. The final 0 fills
        // DepositReviewContent's last int parameter.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        Modifier modifier = this.modifier;
        // Argument order must match DepositReviewContent's parameter order exactly. Swapping two
        // Function0 values would still compile, but would wire the wrong buttons.
        DepositReviewKt.DepositReviewContent(this.state, this.onBack, this.onRetry, this.onConfirm, this.onCancel, this.onCurrencySelected, this.onSubmit, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
