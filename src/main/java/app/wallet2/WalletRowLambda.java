/*
 * Captures a title, an icon, a click callback, a visibility flag, a modifier and the changed and
 * default masks. When invoked with a Composer it calls WalletDetailComponents.ActionButton with
 * them and returns Unit.
 */
package app.wallet2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class WalletRowLambda implements Function2 {
    public final String $title;
    public final int $icon;
    public final Function0 $onClick;
    public final boolean $visible;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    /**
     * Here the constructor order matches both the field order and the order of the later call.
     */
    public WalletRowLambda(String str, int i, Function0 function0, boolean z, Modifier modifier, int i2, int i3) {
        this.$title = str;
        this.$icon = i;
        this.$onClick = function0;
        this.$visible = z;
        this.$modifier = modifier;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored changed mask gets its lowest bit set, for example 0 becomes 1, while the
        // default mask is passed as stored.
        int iU = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        WalletDetailComponents.ActionButton(this.$title, this.$icon, this.$onClick, this.$visible, this.$modifier, composer, iU, this.$$default);
        return Unit.INSTANCE;
    }
}
