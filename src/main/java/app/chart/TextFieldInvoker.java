/*
 * Draws one of two composables from a recomposition callback, chosen by the constructor used. The
 * crypto-list constructor sets type 0 and draws the market filter chips. The two-string
 * constructor sets type 1 and draws a deposit action button. The fields viewModelLazy and listener
 * hold different types per type and are cast to match in invoke.
 */
package app.chart;

import androidx.compose.ui.Modifier;

import app.crypto.CryptoListState;
import app.deposit.review.DepositScreenKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldInvoker implements Function2 {
    public final int type;
    public final Modifier.Companion modifier;
    /**
     * Holds the CryptoList for type 0 and the first string for type 1.
     */
    public final Object viewModelLazy;
    public final Function1 viewModel;
    /**
     * Holds a Function0 for type 0 and the second string for type 1.
     */
    public final Object listener;
    /**
     * The caller's changed bitmask; both branches set bit 0 before converting it.
     */
    public final int flags;

    public TextFieldInvoker(Modifier.Companion a_2Var, CryptoListState.CryptoList cryptoList, Function1 function1, Function0 function0, int i) {
        this.type = 0;
        this.modifier = a_2Var;
        this.viewModelLazy = cryptoList;
        this.viewModel = function1;
        this.listener = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // A stored 6 becomes 7 before updateChangedFlags converts it.
                    int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    Function1 function1 = this.viewModel;
                    Function0 function0 = (Function0) this.listener;
                    // Casts only succeed for objects placed by the first constructor, which is the
                    // one that sets type 0.
                    MarketScreensKt.showFilterChips(this.modifier, (CryptoListState.CryptoList) this.viewModelLazy, function1, function0, composer, iUpdateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    String str = (String) this.listener;
                    Function1 function1 = this.viewModel;

                    // The first string comes from viewModelLazy and the second from listener,
                    // keeping the order the second constructor received them in.
                    DepositScreenKt.ActionButton(this.modifier, (String) this.viewModelLazy, str, function1, composer, iUpdateChangedFlags2);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes type 1 and stores both strings in the untyped fields read by branch 1.
     */
    public TextFieldInvoker(Modifier.Companion a_2Var, String str, String str2, Function1 function1, int i) {
        this.type = 1;
        this.modifier = a_2Var;
        this.viewModelLazy = str;
        this.listener = str2;
        this.viewModel = function1;
        this.flags = i;
    }
}
