/*
 * Draws the crypto network list from inside a recomposition callback. It captures the modifier,
 * the network-list state, two callbacks and the caller's changed-flags int. On invoke it passes
 * them to MarketScreensKt.showCryptoList together with the Composer it receives.
 */
package app.chart;

import androidx.compose.ui.Modifier;

import app.crypto.CryptoListState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
    public final Modifier.Companion modifier;
    public final CryptoListState.NetworkList listener;
    public final Function1 onLogout;
    public final Function2 onRetry;
    /**
     * Despite its name, this holds the caller's changed-flags bitmask, not a view model; invoke
     * only reads it as flags.
     */
    public final int viewModel;

    public ActionInvoker(Modifier.Companion a_2Var, CryptoListState.NetworkList networkListState, Function1 function1, Function2 function2, int i) {
        this.modifier = a_2Var;
        this.listener = networkListState;
        this.onLogout = function1;
        this.onRetry = function2;
        this.viewModel = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of the stored mask before handing it to updateChangedFlags, following the
        // Compose restart-lambda pattern. A stored 4 becomes 5 before conversion.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.viewModel | 1);
        Function1 function1 = this.onLogout;
        Function2 function2 = this.onRetry;

        MarketScreensKt.showCryptoList(this.modifier, this.listener, function1, function2, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
