/*
 * Packs four small callbacks, chosen by kind, into one Function2. Kind 0 calls
 * PaginationUi.renderPagerHost with flags from RecomposeScopeImplKt.updateChangedFlags(7). Kind 1
 * always returns true. Kind 2 tests whether a CoinInfo name contains the query, ignoring case. Any
 * other kind returns the Notification's id.
 */
package app.ui.components;

import app.coins.CoinInfo;
import notification.model.Notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MultiPurposeLambda implements Function2 {
    public final int kind;

    public MultiPurposeLambda(int i) {
        this.kind = 0;
        ContentState contentState = ContentState.FullBleed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                ContentState contentState = ContentState.FullBleed;
                PaginationUi.renderPagerHost(composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                String it2 = (String) obj2;
                return Boolean.TRUE;
            case 2:
                CoinInfo it3 = (CoinInfo) obj;
                String query = (String) obj2;
                // Example: the name "Gold Coin" with the query "COIN" gives true.
                return StringsKt.contains(it3.name, query, true);
            default:
                ((Integer) obj).intValue();
                return ((Notification) obj2).getId();
        }
    }

    /**
     * kind comes from the int here, whereas the one-int constructor always sets kind 0.
     */
    public MultiPurposeLambda(int i, byte b) {
        this.kind = i;
    }
}
