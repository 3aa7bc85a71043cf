/*
 * Captures a wallet balance, eight Function0 handlers, a modifier and a changed mask. When invoked
 * with a Composer it calls WalletDetailComponents.ActionButtons with them in declaration order and
 * returns Unit.
 */
package app.wallet2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.wallet.model.WalletBalance;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class WalletToolbarLambda implements Function2 {
    public final WalletBalance $wallet;
    public final Function0<Unit> $onBack;
    public final Function0<Unit> $onSend;
    public final Function0<Unit> $onReceive;
    public final Function0<Unit> $onScan;
    public final Function0<Unit> $onExport;
    public final Function0<Unit> $onHelp;
    public final Function0<Unit> $onShare;
    public final Function0<Unit> $onRefresh;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * Each handler parameter lands in the field of the same position. All eight share the type
     * Function0 of Unit, so a swap here would go unnoticed by the compiler.
     */
    public WalletToolbarLambda(WalletBalance walletBalance, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Function0<Unit> function06, Function0<Unit> function07, Function0<Unit> function08, Modifier modifier, int i) {
        this.$wallet = walletBalance;
        this.$onBack = function0;
        this.$onSend = function02;
        this.$onReceive = function03;
        this.$onScan = function04;
        this.$onExport = function05;
        this.$onHelp = function06;
        this.$onShare = function07;
        this.$onRefresh = function08;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored mask gets its lowest bit set; for example, 6 becomes 7.
        int iU = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0<Unit> function0 = this.$onRefresh;
        // The handlers are passed in the same order they were captured: back, send, receive, scan,
        // export, help, share, then refresh.
        WalletDetailComponents.ActionButtons(this.$wallet, this.$onBack, this.$onSend, this.$onReceive, this.$onScan, this.$onExport, this.$onHelp, this.$onShare, function0, this.$modifier, composer, iU);
        return Unit.INSTANCE;
    }
}
