/*
 * Captures every argument of the wallet detail layout composable, together with three changed
 * masks and a default mask. The arguments are the detail state, eleven Function0 and seven
 * Function1 callbacks, three Function2 values and a modifier. When invoked with a Composer it
 * passes them in declaration order to WalletDetailComponents.WalletDetailLayout and returns Unit.
 */
package app.wallet2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;
import runtime.Composer;
import app.wallet.WalletDetailState;

public final class WalletDetailLayoutLambda implements Function2 {
    public final WalletDetailState $state;
    public final Function0 $onBack;
    public final Function1 $onPeriodChange;
    public final Function1 $onTabChange;
    public final Function0 $onRetry;
    public final Function1 $onFilterChange;
    public final Function0 $onSend;
    public final Function0 $onReceive;
    public final Function0 $onScan;
    public final Function0 $onExport;
    public final Function0 $onHelp;
    public final Function0 $onShare;
    public final Function0 $onRefresh;
    public final Function0 $onLoadMore;
    public final Function0 $onDismiss;
    public final Function1 $onHoldClick;
    public final Function1 $onTransactionClick;
    public final Function1 $onSortChange;
    public final Function2 $top;
    public final Function1 $onTypeChange;
    public final Function2 $bottom;
    public final Function2 $itemContent;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final int $$default;

    /**
     * Parameters map one to one onto the fields in order. The last four ints are the three changed
     * masks and then the default mask.
     */
    public WalletDetailLayoutLambda(WalletDetailState walletDetailState, Function0 function0, Function1 function1, Function1 function12, Function0 function02, Function1 function13, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function1 function14, Function1 function15, Function1 function16, Function2 function2, Function1 function17, Function2 function22, Function2 function23, Modifier modifier, int i, int i2, int i3, int i4) {
        this.$state = walletDetailState;
        this.$onBack = function0;
        this.$onPeriodChange = function1;
        this.$onTabChange = function12;
        this.$onRetry = function02;
        this.$onFilterChange = function13;
        this.$onSend = function03;
        this.$onReceive = function04;
        this.$onScan = function05;
        this.$onExport = function06;
        this.$onHelp = function07;
        this.$onShare = function08;
        this.$onRefresh = function09;
        this.$onLoadMore = function010;
        this.$onDismiss = function011;
        this.$onHoldClick = function14;
        this.$onTransactionClick = function15;
        this.$onSortChange = function16;
        this.$top = function2;
        this.$onTypeChange = function17;
        this.$bottom = function22;
        this.$itemContent = function23;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$changed2 = i3;
        this.$$default = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first changed mask gets its lowest bit set; for example, a stored 4 becomes 5
        // before updateChangedFlags.
        int iU = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        // The second and third masks pass through updateChangedFlags without that extra bit.
        int iU2 = ChangedFlags.updateChangedFlags(this.$$changed1);
        int iU3 = ChangedFlags.updateChangedFlags(this.$$changed2);
        Modifier modifier = this.$modifier;
        // The default mask is passed on as captured, so its bits mark the same defaulted
        // parameters as when this lambda was built.
        int i = this.$$default;
        // Every callback is positional, and several share a type, so the order here must match
        // WalletDetailLayout's parameters exactly.
        WalletDetailComponents.WalletDetailLayout(this.$state, this.$onBack, this.$onPeriodChange, this.$onTabChange, this.$onRetry, this.$onFilterChange, this.$onSend, this.$onReceive, this.$onScan, this.$onExport, this.$onHelp, this.$onShare, this.$onRefresh, this.$onLoadMore, this.$onDismiss, this.$onHoldClick, this.$onTransactionClick, this.$onSortChange, this.$top, this.$onTypeChange, this.$bottom, this.$itemContent, modifier, composer, iU, iU2, iU3, i);
        return Unit.INSTANCE;
    }
}
