/*
 * Draws an items section inside a Column from a recomposition callback. It captures the
 * ColumnScope receiver, a modifier, a string, a list and four callbacks, plus the caller's
 * changed-flags int. On invoke it forwards them all to MarketScreensKt.showItemsSection with the
 * Composer it receives.
 */
package app.chart;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HeaderInvoker implements Function2 {
    /**
     * The Column receiver the section is drawn into; it must belong to the Column that is
     * recomposing.
     */
    public final ColumnScope scope2;
    public final Modifier.Companion viewModelLazy;
    public final String viewModelMode;
    public final List value;
    public final Function1 version;
    public final Function0 callback;
    public final Function1 filter;
    public final Function1 listener;
    /**
     * The caller's changed bitmask; invoke sets bit 0 before converting it, so a stored 2 becomes
     * 3.
     */
    public final int flags;

    public HeaderInvoker(ColumnScope columnScope2, Modifier.Companion a_2Var, String str, List list, Function1 function1, Function0 function0, Function1 function12, Function1 function13, int i) {
        this.scope2 = columnScope2;
        this.viewModelLazy = a_2Var;
        this.viewModelMode = str;
        this.value = list;
        this.version = function1;
        this.callback = function0;
        this.filter = function12;
        this.listener = function13;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function1 function12 = this.filter;
        Function1 function13 = this.listener;

        // The trailing 0 fills the callee's last int argument.
        MarketScreensKt.showItemsSection(this.scope2, this.viewModelLazy, this.viewModelMode, this.value, this.version, this.callback, function12, function13, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
