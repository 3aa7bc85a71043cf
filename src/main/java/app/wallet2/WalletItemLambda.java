/*
 * Captures an icon, a title, a click callback, a modifier and a changed mask. When invoked with a
 * Composer it calls WalletComponentsKt.ActionButton with them and returns Unit.
 */
package app.wallet2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;
import runtime.Composer;

public final class WalletItemLambda implements Function2 {
    public final String $title;
    public final int $icon;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The icon and the changed mask lead the constructor, unlike the field order.
     */
    public WalletItemLambda(int i, int i2, Modifier modifier, String str, Function0 function0) {
        this.$title = str;
        this.$icon = i;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$$changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a stored mask of 2 becomes 3 here; ActionButton then gets icon, mask,
        // modifier, title, callback and composer in that order.
        int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        Function0 function0 = this.$onClick;
        Modifier modifier = this.$modifier;
        String str = this.$title;
        WalletComponentsKt.ActionButton(this.$icon, iUpdateChangedFlags, modifier, str, function0, composer);
        return Unit.INSTANCE;
    }
}
