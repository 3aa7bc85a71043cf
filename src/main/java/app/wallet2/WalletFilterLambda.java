/*
 * Captures a wallet balance, four strings, selected and enabled flags, a click callback, a
 * modifier and the changed and default masks. When invoked with a Composer it calls
 * WalletComposables.SpotCard with all of them and returns Unit.
 */
package app.wallet2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.wallet.model.WalletBalance;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class WalletFilterLambda implements Function2 {
    public final WalletBalance $state;
    public final String $title;
    public final String $icon;
    public final String $tint;
    public final String $value;
    public final boolean $selected;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    /**
     * The four String parameters share a type and are stored in the same order they are passed on,
     * so their positions decide which text lands where.
     */
    public WalletFilterLambda(WalletBalance walletBalance, String str, String str2, String str3, String str4, boolean z, boolean z2, Function0 function0, Modifier modifier, int i, int i2) {
        this.$state = walletBalance;
        this.$title = str;
        this.$icon = str2;
        this.$tint = str3;
        this.$value = str4;
        this.$selected = z;
        this.$enabled = z2;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored changed mask gets its lowest bit set first; for example, 0 becomes 1 and 8
        // becomes 9.
        int iU = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The default mask goes last and is not altered, so parameters that were defaulted when
        // this lambda was built stay defaulted.
        WalletComposables.SpotCard(this.$state, this.$title, this.$icon, this.$tint, this.$value, this.$selected, this.$enabled, this.$onClick, this.$modifier, composer, iU, this.$$default);
        return Unit.INSTANCE;
    }
}
