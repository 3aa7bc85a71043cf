/*
 * Captures three strings, a loading flag and the changed and default masks. When invoked with a
 * Composer it calls WalletDetailComponents.InfoRow with them and returns Unit.
 */
package app.wallet2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class WalletHeaderLambda implements Function2 {
    public final String $title;
    public final String $value;
    public final String $subtitle;
    public final boolean $loading;
    public final int $$changed;
    public final int $$default;

    /**
     * Both masks come first in the constructor; the strings follow in the order they are later
     * passed to InfoRow.
     */
    public WalletHeaderLambda(int i, int i2, String str, String str2, String str3, boolean z) {
        this.$title = str;
        this.$value = str2;
        this.$subtitle = str3;
        this.$loading = z;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The lowest bit is added to the stored mask, while the default mask is passed unchanged.
        int iU = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        WalletDetailComponents.InfoRow(this.$title, this.$value, this.$subtitle, this.$loading, composer, iU, this.$$default);
        return Unit.INSTANCE;
    }
}
