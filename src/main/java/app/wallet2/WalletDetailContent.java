/*
 * Captures everything the wallet detail route needs: the detail state, its view model, the event
 * callbacks and a modifier. When invoked with a Composer it hands them, in captured order, to
 * WalletDetailComponents.WalletDetailRoute along with a changed mask derived from 1, then returns
 * Unit.
 */
package app.wallet2;

import androidx.compose.ui.Modifier;

import com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;
import runtime.Composer;
import app.wallet.WalletDetailState;

public final class WalletDetailContent implements Function2 {
    public final WalletDetailState $state;
    public final WalletDetailViewModel $viewModel;
    public final Function0 $onBack;
    public final Function0 $onRetry;
    public final Function1 $onSelectTx;
    public final Function1 $onSelectHold;
    public final Function1 $onTx;
    public final Function1 $onCard;
    public final Function1 $onTxMenu;
    public final Function1 $onFilter;
    public final Function1 $onTypeMenu;
    public final Function1 $onDismiss;
    public final Function0 $onPage;
    public final Modifier.Companion $modifier;

    /**
     * Each parameter is stored in the field that is later passed in the same position. The
     * trailing int is not stored.
     */
    public WalletDetailContent(final WalletDetailState walletDetailState, final WalletDetailViewModel walletDetailViewModel, final Function0 function0, final Function0 function02, final Function1 function1, final Function1 function12, final Function1 function13, final Function1 function14, final Function1 function15, final Function1 function16, final Function1 function17, final Function1 function18, final Function0 function03, final Modifier.Companion modifier, final int i) {
        this.$state = walletDetailState;
        this.$viewModel = walletDetailViewModel;
        this.$onBack = function0;
        this.$onRetry = function02;
        this.$onSelectTx = function1;
        this.$onSelectHold = function12;
        this.$onTx = function13;
        this.$onCard = function14;
        this.$onTxMenu = function15;
        this.$onFilter = function16;
        this.$onTypeMenu = function17;
        this.$onDismiss = function18;
        this.$onPage = function03;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask always starts from 1 rather than from a stored value, and the Integer argument
        // has no effect on it.
        int iU = ChangedFlags.updateChangedFlags(1);
        // WalletDetailRoute takes its callbacks by position, so swapping two Function1 fields in
        // this call would quietly wire a handler to the wrong event.
        WalletDetailComponents.WalletDetailRoute(this.$state, this.$viewModel, this.$onBack, this.$onRetry, this.$onSelectTx, this.$onSelectHold, this.$onTx, this.$onCard, this.$onTxMenu, this.$onFilter, this.$onTypeMenu, this.$onDismiss, this.$onPage, this.$modifier, composer, iU);
        return Unit.INSTANCE;
    }
}
