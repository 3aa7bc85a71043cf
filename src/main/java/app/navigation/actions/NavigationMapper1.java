/*
 * Provides fourteen single-argument lambdas selected by caseIndex. They include field extractors
 * for currencies and ticket chat lines, a payout-state copy, an animated content transform, a list
 * header, pop-up-to setup for the sign-up flow, fixed Unit or FALSE results, and integer division
 * by ten. Each case casts its argument to the type it expects, so the caller must pair the index
 * with that type.
 */
package app.navigation.actions;

import anim.ContentTransforms;
import anim.ContentTransitionScope;
import anim.Transitions;
import animspec.Easings;
import animspec.Specs;
import app.buycrypto.navigation.PayoutState;
import app.channels.picker.PickerComposables;
import app.savings.SavingsAcceptedCurrencyItem;
import app.ticket.TicketChatLineUi;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.zoho.livechat.android.utils.LDPEXUtil;
import currency.Currency;
import lambdas.NavigationEvent;
import lambdas.NavigationState;
import lazylist.ListBuilderScope;
import navopts.PopUpToFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavigationMapper1 implements Function1 {
    /**
     * Values 0 to 12 pick fixed cases. Every other value runs the default, which divides an
     * Integer by ten.
     */
    public final int caseIndex;

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ((Currency) obj).code;
            case 1:
                return ((Currency) obj).logoUrl;
            case 2:
                String address = (String) obj;
                return Unit.INSTANCE;
            case 3:
                PayoutState.Content content = (PayoutState.Content) obj;
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                // Returns the result of PayoutState.Content.copy on the given state with these
                // arguments; the input is not reassigned here.
                return PayoutState.Content.copy(content, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -1, 63);
            case 4:
                Currency it = (Currency) obj;
                return Unit.INSTANCE;
            case 5:
                return ((TicketChatLineUi) obj).id;
            case 6:
                return ((Currency) obj).code;
            case 7:
                return ((Currency) obj).logoUrl;
            case 8:
                ContentTransitionScope scope = (ContentTransitionScope) obj;
                // Enter uses a tween of 280 with Easings.standard and exit a tween of 200.
                // ContentTransforms.combine joins both into the returned transform.
                return ContentTransforms.combine(Transitions.enter(Specs.tween(280, 0, Easings.standard, 2), 2), Transitions.exit(Specs.tween(200, 0, null, 6), 2));
            case 9:
                Boolean flag = (Boolean) obj;
                return LDPEXUtil.b(flag);
            case 10:
                ListBuilderScope LazyColumn = (ListBuilderScope) obj;
                // Adds one header item to the lazy list, drawn by PickerComposables.headerLambda.
                ListBuilderScope.addItem(LazyColumn, null, PickerComposables.headerLambda, 3);
                return Unit.INSTANCE;
            case 11:
                NavigationState navigate = (NavigationState) obj;
                // Pop-up-to setup: the sign-up flow route is set first with inclusive false. Then
                // the builder from PopUpToFactory is marked inclusive and its saveState is copied
                // back, leaving navigate inclusive with the builder's saveState.
                navigate.popUpToRoute = GraphRoute.AuthSignUpFlow.INSTANCE;
                navigate.inclusive = false;
                NavigationEvent builder = PopUpToFactory.create(navigate, -1);
                builder.inclusive = true;
                Unit unit = Unit.INSTANCE;
                navigate.inclusive = true;
                navigate.saveState = builder.saveState;
                return Unit.INSTANCE;
            case 12:
                SavingsAcceptedCurrencyItem item = (SavingsAcceptedCurrencyItem) obj;
                // Always answers FALSE, whatever item is passed.
                return Boolean.FALSE;
            default:
                // Integer division truncates toward zero: 57 gives 5 and -57 gives -5. A null
                // argument throws NullPointerException on unboxing.
                return Integer.valueOf(((Integer) obj).intValue() / 10);
        }
    }

    public NavigationMapper1(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
