/*
 * Captures a title, a subtitle and an enabled flag. When invoked with a Composer it calls
 * WalletDetailComponents.LabeledValue with them and a changed mask derived from 1, then returns
 * Unit.
 */
package app.wallet2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class WalletEntryLambda implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final boolean $enabled;

    /**
     * The boolean comes first in the constructor but is passed last. The trailing int is not
     * stored.
     */
    public WalletEntryLambda(boolean z, String str, String str2, int i) {
        this.$title = str;
        this.$subtitle = str2;
        this.$enabled = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iU = RecomposeScopeImplKt.updateChangedFlags(1);
        WalletDetailComponents.LabeledValue(this.$title, this.$subtitle, this.$enabled, composer, iU);
        return Unit.INSTANCE;
    }
}
