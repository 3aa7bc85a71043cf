/*
 * A single Function1 whose behaviour is picked by the int kind given at construction. invoke
 * switches on kind, casts the argument to the type that kind expects, and then either edits the
 * argument in place or returns a value derived from it. The navigation kinds fill in a
 * NavigationState's pop-up target and flags and return Unit. The other kinds return a copy of
 * PayoutState.Content, an id, a formatted balance or a divided integer. Any kind outside 0 to 12
 * falls to the default branch, and an input of the wrong type for the chosen kind throws
 * ClassCastException.
 */
package app.buycrypto.screen;

import lambdas.NavigationEvent;
import lambdas.NavigationState;

import app.buycrypto.navigation.PayoutState;
import app.holds.tickets.TicketStatus;
import app.core.util.ValueFormat;
import app.ticket.TicketListRowUi;
import app.withdrawal.ui.WithdrawState;
import currency.Currency;

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.lordavo.app.navigation.routes.BuyCryptoRoute$Form;
import com.lordavo.app.navigation.routes.GraphRoute$Splash;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawCreate;
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesWidgetSliderViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import navoptions.NavOptionsHelper;

public final class NavigationLambda implements Function1 {
    /**
     * Fixed at construction and never changed, so every call to invoke on one instance takes the
     * same branch.
     */
    public final int kind;

    public NavigationLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                NavigationState navigateAndClear = (NavigationState) input;
                navigateAndClear.popUpToRoute = BuyCryptoRoute$Form.INSTANCE;
                navigateAndClear.inclusive = false;
                // popUpToRoute and inclusive are written before popUpTo is called, and inclusive
                // and saveState are written again from the returned event afterwards. The caller
                // therefore sees the values set at the end of this branch: Form as the target and
                // inclusive false.
                NavigationEvent $this$getState$iv = NavOptionsHelper.popUpTo(navigateAndClear, -1);
                $this$getState$iv.inclusive = false;
                Unit unit = Unit.INSTANCE;
                navigateAndClear.inclusive = false;
                navigateAndClear.saveState = $this$getState$iv.saveState;
                return Unit.INSTANCE;
            case 1:
                // Integer division truncates toward zero: 13 gives 2, 5 gives 0 and -7 gives -1. A
                // null input fails on unboxing.
                return Integer.valueOf(((Integer) input).intValue() / 6);
            case 2:
                PayoutState.Content it = (PayoutState.Content) input;
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                // Builds a new PayoutState.Content from the input. It differs from kinds 3 and 4
                // only in the one argument passed as true and in the trailing mask.
                return PayoutState.Content.copy$default(it, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, true, false, null, null, null, null, null, null, null, false, null, false, 0, false, -69206017, 255);
            case 3:
                PayoutState.Content it2 = (PayoutState.Content) input;
                // Kinds 3 and 4 pass identical arguments, so they give equal results for the same
                // input.
                return PayoutState.Content.copy$default(it2, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -134217729, 255);
            case 4:
                PayoutState.Content it3 = (PayoutState.Content) input;
                return PayoutState.Content.copy$default(it3, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -134217729, 255);
            case 5:
                WithdrawState.Content it4 = (WithdrawState.Content) input;
                // Delegates to the static reduceState, so no view model instance is needed; this
                // is why the SelriRoViewModel constructor can discard its argument.
                return SelriRoViewModel.reduceState(it4);
            case 6:
                TicketStatus it5 = (TicketStatus) input;
                return it5.id;
            case 7:
                TicketListRowUi it6 = (TicketListRowUi) input;
                return it6.id;
            case 8:
                Currency it7 = (Currency) input;
                String str = it7.balance;
                String str3 = null;
                // A null balance, or one whose StringsKt.Z result is empty, yields null rather
                // than an empty string, so callers can test the result for absence.
                if (str != null) {
                    String it8 = StringsKt.Z(str).toString();
                    if (it8 != null) {
                        str3 = (it8.length() > 0 ? 1 : 0) != 0 ? it8 : null;
                        if (str3 != null) {
                            ValueFormat valueFormat = ValueFormat.instance;
                            // Formats it8, the StringsKt.Z result, rather than the raw balance,
                            // passing false as the flag.
                            str3 = ValueFormat.formatTrimmedDecimal(it8, false);
                        }
                    }
                }
                return str3;
            case 9:
                Float f = (Float) input;
                return MessagesWidgetSliderViewHolder.q(f);
            case 10:
                NavigationState navigateAndClear2 = (NavigationState) input;
                navigateAndClear2.popUpToRoute = WithdrawCashRoute$WithdrawCreate.INSTANCE;
                navigateAndClear2.inclusive = false;
                NavigationEvent $this$getState$iv2 = NavOptionsHelper.popUpTo(navigateAndClear2, -1);
                $this$getState$iv2.inclusive = false;
                Unit unit2 = Unit.INSTANCE;
                navigateAndClear2.inclusive = false;
                navigateAndClear2.saveState = $this$getState$iv2.saveState;
                return Unit.INSTANCE;
            case 11:
                ((Boolean) input).booleanValue();
                return Unit.INSTANCE;
            case 12:
                NavigationState navigateAndClear3 = (NavigationState) input;
                navigateAndClear3.popUpToRoute = GraphRoute$Splash.INSTANCE;
                navigateAndClear3.inclusive = false;
                NavigationEvent $this$getState$iv3 = NavOptionsHelper.popUpTo(navigateAndClear3, -1);
                // Unlike kinds 0 and 10, this branch ends with inclusive set to true on both the
                // event and the state, with Splash as the target.
                $this$getState$iv3.inclusive = true;
                Unit unit3 = Unit.INSTANCE;
                navigateAndClear3.inclusive = true;
                navigateAndClear3.saveState = $this$getState$iv3.saveState;
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 to 12 lands here; the String is cast and then ignored.
                String it9 = (String) input;
                return Unit.INSTANCE;
        }
    }

    /**
     * Always builds a kind-5 instance and ignores model, since kind 5 calls reduceState
     * statically.
     */
    public NavigationLambda(SelriRoViewModel model) {
        this.kind = 5;
    }
}
