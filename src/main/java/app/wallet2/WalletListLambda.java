/*
 * Captures a list, an expanded flag and a loading flag. When invoked with a Composer it calls
 * WalletDetailComponents.PriceChart with them and a changed mask derived from 1, then returns
 * Unit.
 */
package app.wallet2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class WalletListLambda implements Function2 {
    public final List $items;
    public final boolean $expanded;
    public final boolean $loading;

    public WalletListLambda(List list, boolean z, boolean z2, int i) {
        this.$items = list;
        this.$expanded = z;
        this.$loading = z2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask always starts from 1, and the Integer argument only has to be non-null.
        int iU = RecomposeScopeImplKt.updateChangedFlags(1);
        WalletDetailComponents.PriceChart(this.$items, this.$expanded, this.$loading, composer, iU);
        return Unit.INSTANCE;
    }
}
