/*
 * A Function1 that dispatches on kind to small mapping and configuration steps. Some kinds read a
 * field off the input, such as a currency code or an action key, or return a constant key. Some
 * return modified copies of PayoutState.Content or WithdrawState.Content, and the rest configure a
 * NavigationState in place and return Unit. Kind 6 hands back its input unchanged. The input must
 * be of the type the chosen kind casts to, or ClassCastException is thrown.
 */
package app.buycrypto.screen;

import lambdas.NavigationEvent;
import lambdas.NavigationState;

import app.buycrypto.navigation.PayoutState;
import app.home.ui.HomeAction;
import app.wallet2.WalletRowUiModel;
import app.withdrawal.ui.WithdrawState;
import currency.Currency;

import coil.compose.AsyncImagePainter;

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.navigation.routes.ExchangeRoute$ExchangeConfirm;
import com.lordavo.app.navigation.routes.PaymentRequestRoute$Create;
import com.lordavo.app.navigation.routes.VerifyKycRoute$AddSsn;
import com.lordavo.app.navigation.routes.VerifyKycRoute$Start;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import navoptions.NavOptionsHelper;

public final class StateMapper implements Function1 {
    /**
     * Set once, so every call to invoke on an instance takes the same branch.
     */
    public final int kind;

    public StateMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                Currency it = (Currency) input;
                // Kinds 0 and 3 are the same mapping, so either can serve as a key selector for
                // currencies.
                return it.code;
            case 1:
                PayoutState.Content it2 = (PayoutState.Content) input;
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                // Passes true in the last Boolean slot with masks -1 and 127. The other
                // PayoutState copies in this class pass false with a final mask of 255.
                return PayoutState.Content.copy$default(it2, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, true, -1, 127);
            case 2:
                PayoutState.Content it3 = (PayoutState.Content) input;
                // Uses the same arguments as StringMapper kind 2, so both give equal copies for
                // the same input.
                return PayoutState.Content.copy$default(it3, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -67108865, 255);
            case 3:
                Currency it4 = (Currency) input;
                return it4.code;
            case 4:
                WithdrawState.Content it5 = (WithdrawState.Content) input;
                // Passes 60 in the int slot, the only non-placeholder literal in this call.
                return WithdrawState.Content.copy$default(it5, null, null, null, null, null, null, null, null, null, false, false, null, null, null, false, null, false, false, false, null, null, false, null, null, null, null, null, false, false, 60, false, false, false, null, -1073741825, 7);
            case 5:
                WithdrawState.Content it6 = (WithdrawState.Content) input;
                // Passes a new empty list as the first argument, paired with the mask -3.
                return WithdrawState.Content.copy$default(it6, CollectionsKt.emptyList(), null, null, null, null, null, null, null, null, false, false, null, null, null, false, null, false, false, false, null, null, false, null, null, null, null, null, false, false, 0, false, false, false, null, -3, 7);
            case 6:
                AsyncImagePainter.State it7 = (AsyncImagePainter.State) input;
                // Returns the input itself, only cast; an input of another type throws
                // ClassCastException.
                return it7;
            case 7:
                NavigationState navigateAndClear = (NavigationState) input;
                navigateAndClear.popUpToRoute = ExchangeRoute$ExchangeConfirm.INSTANCE;
                navigateAndClear.inclusive = false;
                NavigationEvent $this$getState$iv = NavOptionsHelper.popUpTo(navigateAndClear, -1);
                // Kinds 7, 9 and 10 end with inclusive true on both the state and the event. The
                // state's inclusive is first reset to false and only gets its final value after
                // popUpTo returns.
                $this$getState$iv.inclusive = true;
                Unit unit = Unit.INSTANCE;
                navigateAndClear.inclusive = true;
                navigateAndClear.saveState = $this$getState$iv.saveState;
                return Unit.INSTANCE;
            case 8:
                NavigationState navOptions = (NavigationState) input;
                // Sets only launchSingleTop and restoreState. No pop-up target is written, and all
                // other fields keep whatever the caller set.
                navOptions.launchSingleTop = true;
                navOptions.restoreState = true;
                return Unit.INSTANCE;
            case 9:
                NavigationState navigateAndClear2 = (NavigationState) input;
                navigateAndClear2.popUpToRoute = VerifyKycRoute$Start.INSTANCE;
                navigateAndClear2.inclusive = false;
                NavigationEvent $this$getState$iv2 = NavOptionsHelper.popUpTo(navigateAndClear2, -1);
                $this$getState$iv2.inclusive = true;
                Unit unit2 = Unit.INSTANCE;
                navigateAndClear2.inclusive = true;
                navigateAndClear2.saveState = $this$getState$iv2.saveState;
                return Unit.INSTANCE;
            case 10:
                NavigationState navigateAndClear3 = (NavigationState) input;
                navigateAndClear3.popUpToRoute = VerifyKycRoute$AddSsn.INSTANCE;
                navigateAndClear3.inclusive = false;
                NavigationEvent $this$getState$iv3 = NavOptionsHelper.popUpTo(navigateAndClear3, -1);
                $this$getState$iv3.inclusive = true;
                Unit unit3 = Unit.INSTANCE;
                navigateAndClear3.inclusive = true;
                navigateAndClear3.saveState = $this$getState$iv3.saveState;
                return Unit.INSTANCE;
            case 11:
                HomeAction action = (HomeAction) input;
                return action.key;
            case 12:
                WalletRowUiModel wallet = (WalletRowUiModel) input;
                // The wallet is not read; every row yields the same constant key.
                return "wallet_row";
            default:
                // Any kind other than 0 to 12 lands here, with PaymentRequestRoute.Create as the
                // target and inclusive ending false.
                NavigationState navigateAndClear4 = (NavigationState) input;
                navigateAndClear4.popUpToRoute = PaymentRequestRoute$Create.INSTANCE;
                navigateAndClear4.inclusive = false;
                NavigationEvent $this$getState$iv4 = NavOptionsHelper.popUpTo(navigateAndClear4, -1);
                $this$getState$iv4.inclusive = false;
                Unit unit4 = Unit.INSTANCE;
                navigateAndClear4.inclusive = false;
                navigateAndClear4.saveState = $this$getState$iv4.saveState;
                return Unit.INSTANCE;
        }
    }
}
