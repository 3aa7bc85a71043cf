/*
 * Holds the arguments for an action button with a divider. When invoked with a Composer it calls
 * WalletComponentsKt.ActionButtonWithDivider with them and returns Unit.
 */
package app.wallet2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;
import runtime.Composer;

public final class WalletCardLambda implements Function2 {
    public final String $title;
    public final int $icon;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final boolean $visible;
    public final int $$changed;

    /**
     * The constructor order differs from the field order: the icon and the stored changed mask
     * come first, and visibility comes last.
     */
    public WalletCardLambda(int i, int i2, Modifier modifier, String str, Function0 function0, boolean z) {
        this.$title = str;
        this.$icon = i;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$visible = z;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored mask gets its lowest bit set before updateChangedFlags; for example, a stored
        // 6 becomes 7.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        boolean z = this.$visible;
        String str = this.$title;
        // Arguments go icon, mask, modifier, title, click callback, composer, and then visibility
        // last, matching the parameter order of the target function.
        WalletComponentsKt.ActionButtonWithDivider(this.$icon, iUpdateChangedFlags, modifier, str, this.$onClick, composer, z);
        return Unit.INSTANCE;
    }
}
