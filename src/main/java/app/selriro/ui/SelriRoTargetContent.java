/*
 * Re-runs one of two Compose screens during recomposition from the values captured when it was
 * created. invoke casts its first argument to t0.k_2 and passes it, with the stored state, target,
 * back and send callbacks and modifier, to whichever screen classId selects. Only the first
 * argument is used, and the constructor does not keep its second-to-last int.
 */
package app.selriro.ui;

import app.compose.functions.ComposableFunction3;

import app.filter.WithdrawCashUiState;

import app.withdraw.ui.WithdrawCashScreenKt;

import app.withdrawal.ui.WithdrawState;

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * One class serves two screens, chosen by classId. 0 casts state/target to
 * WithdrawState/SelriRoViewModel for SelriRoFormScreen. Any other value casts them to
 * WithdrawCashUiState/ComposableFunction3 for WithdrawCashScreen.
 */
public final class SelriRoTargetContent implements Function2 {
    public final int classId;
    /**
     * These are kept as Object because their real types depend on classId, and invoke casts them.
     * A mismatched pair throws ClassCastException on the first recomposition.
     */
    public final Object state;
    public final Object target;
    public final Function0<? extends Unit> onBack;
    public final Function0<? extends Unit> onSend;
    public final androidx.compose.ui.d_2.a_2 modifier;

    public SelriRoTargetContent(Object obj, Object obj2, Function0<? extends Unit> function0, Function0<? extends Unit> function02, androidx.compose.ui.d_2.a_2 companion, int i, int i2) {
        // classId is the last constructor argument. The int before it is accepted but never read.
        this.classId = i2;
        this.state = obj;
        this.target = obj2;
        this.onBack = function0;
        this.onSend = function02;
        this.modifier = companion;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                t0.k_2 composer = (t0.k_2) obj;
                // C7.d_2.q(1) is given as the final argument to both screens.
                SelriRoFormScreenKt.SelriRoFormScreen((WithdrawState) this.state, (SelriRoViewModel) this.target, this.onBack, this.onSend, this.modifier, composer, C7.d_2.q(1));
                return Unit.INSTANCE;
            default:
                t0.k_2 composer2 = (t0.k_2) obj;
                // Every classId other than 0 reaches this branch, not only 1.
                WithdrawCashScreenKt.WithdrawCashScreen((WithdrawCashUiState) this.state, (ComposableFunction3) this.target, this.onBack, this.onSend, this.modifier, composer2, C7.d_2.q(1));
                return Unit.INSTANCE;
        }
    }
}
