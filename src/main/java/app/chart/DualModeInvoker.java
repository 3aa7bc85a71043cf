/*
 * Draws one of two small composables from inside a recomposition callback, chosen by the
 * constructor used. The Modifier and two-string constructor sets type 0 and draws a titled row
 * through MarketScreensKt.showTitledRow. The payment-state constructor sets type 1 and draws the
 * payment request actions bar. The shared fields target, value and viewModelLazy hold different
 * types for each type, and invoke casts them to match.
 */
package app.chart;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.payment.ui.PaymentRequestActionsBarKt;
import androidx.compose.runtime.Composer;
import payment.ui.PaymentRequestCreateUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualModeInvoker implements Function2 {
    public final int type;
    public final Object target;
    public final Object value;
    public final Object viewModelLazy;
    /**
     * Always a Function0. In type 0 it is the row's action, and in type 1 it is the first action
     * passed to ActionsBar.
     */
    public final Function0 callback;

    /**
     * Fixes type 0. Here value holds the first string and viewModelLazy holds the second.
     */
    public DualModeInvoker(Modifier modifier, String str, String str2, Function0 function0, int i) {
        this.type = 0;
        this.target = modifier;
        this.value = str;
        this.viewModelLazy = str2;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Builds the changed mask from the constant 1 and not from any stored int, so
                    // every call reports the same flags.
                    int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                    String str = (String) this.viewModelLazy;
                    Function0 function0 = this.callback;
                    // The final 0 is passed as the callee's last int argument.
                    MarketScreensKt.showTitledRow((Modifier) this.target, (String) this.value, str, function0, composer, iUpdateChangedFlags, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer2 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                    // In type 1, value holds the second Function0 and viewModelLazy holds the
                    // modifier, as the second constructor stores them.
                    Function0 function0 = (Function0) this.value;
                    Modifier.Companion a_2Var = (Modifier.Companion) this.viewModelLazy;

                    // The stored callback comes before the Function0 from value, matching the
                    // order the second constructor received them in.
                    PaymentRequestActionsBarKt.ActionsBar((PaymentRequestCreateUiState) this.target, this.callback, function0, a_2Var, composer2, iUpdateChangedFlags2, 0);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes type 1 and places each argument in the field that branch 1 casts it from.
     */
    public DualModeInvoker(PaymentRequestCreateUiState uiState, Function0 function0, Function0 function02, Modifier.Companion a_2Var, int i) {
        this.type = 1;
        this.target = uiState;
        this.callback = function0;
        this.value = function02;
        this.viewModelLazy = a_2Var;
    }
}
