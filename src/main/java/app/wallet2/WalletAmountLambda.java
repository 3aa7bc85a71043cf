/*
 * Captures a modifier, a chart interval and a selection callback. When invoked with a Composer it
 * calls WalletDetailComponents.OptionList with them and a changed mask derived from 1, then
 * returns Unit.
 */
package app.wallet2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.wallet.ChartInterval;

public final class WalletAmountLambda implements Function2 {
    public final Modifier.Companion $modifier;
    public final ChartInterval $item;
    public final Function1 $onSelect;

    public WalletAmountLambda(Modifier.Companion modifier, ChartInterval chartInterval, Function1 function1, int i) {
        this.$modifier = modifier;
        this.$item = chartInterval;
        this.$onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only cast and dereferenced, so null would throw; the mask passed
        // on always starts from 1, not from that argument.
        int iU = RecomposeScopeImplKt.updateChangedFlags(1);
        WalletDetailComponents.OptionList(this.$modifier, this.$item, this.$onSelect, composer, iU);
        return Unit.INSTANCE;
    }
}
