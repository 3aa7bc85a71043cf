/*
 * Holds one wallet detail content state and, when invoked with a Composer, calls
 * WalletDetailComponents.AssetDetails with that state and a changed mask derived from 1, then
 * returns Unit.
 */
package app.wallet2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.wallet.WalletDetailState;

public final class ActionContentLambda implements Function2 {
    public final WalletDetailState.Content $state;

    public ActionContentLambda(WalletDetailState.Content content, int i) {
        this.$state = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is cast and dereferenced, so null would throw, but its value never
        // reaches the mask.
        int iU = RecomposeScopeImplKt.updateChangedFlags(1);
        WalletDetailComponents.AssetDetails(this.$state, composer, iU);
        return Unit.INSTANCE;
    }
}
