/*
 * Draws an asset panel from a recomposition callback. It captures a modifier, a string, the crypto
 * list state, one Function1 and three Function0 callbacks, along with an int. On invoke these go
 * to MarketScreensKt.showAssetPanelWithDefaults together with the Composer it receives.
 */
package app.chart;

import androidx.compose.ui.Modifier;

import app.crypto.CryptoListState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionInvoker implements Function2 {
    public final Modifier.Companion modifier;
    public final String viewModelStoreOwner;
    public final CryptoListState list;
    public final Function1 input;
    public final Function0 version;
    public final Function0 learningPlot;
    public final Function0 secondaryAction;
    /**
     * Taken from the constructor's last int. It is passed as the final argument of the panel call,
     * not as the changed mask.
     */
    public final int head;

    /**
     * Only the last int is kept, in head; the one before it is not stored.
     */
    public OptionInvoker(Modifier.Companion a_2Var, String str, CryptoListState cryptoListState, Function1 function1, Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.modifier = a_2Var;
        this.viewModelStoreOwner = str;
        this.list = cryptoListState;
        this.input = function1;
        this.version = function0;
        this.learningPlot = function02;
        this.secondaryAction = function03;
        this.head = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed mask comes from the constant 1, so it does not depend on any captured value.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        int i = this.head;
        // The three Function0 values keep their constructor order: version, then learningPlot,
        // then secondaryAction.
        MarketScreensKt.showAssetPanelWithDefaults(this.modifier, this.viewModelStoreOwner, this.list, this.input, this.version, this.learningPlot, this.secondaryAction, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
