/*
 * Supplies eleven Function1 lambdas chosen by caseIndex. They cover currency and savings-item
 * field extraction, two payout-state copies, a store-corruption handler that logs and returns
 * empty session defaults, pop-up-to setups for the exchange confirmation and auth routes, a
 * single-top flag, picker list rows, and a no-op consumer. The argument type each case casts to
 * must match what the caller passes.
 */
package app.navigation.actions;

import app.buycrypto.navigation.PayoutState;
import app.channels.picker.PickerComposables;
import app.savings.SavingsAcceptedCurrencyItem;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.navigation.routes.ExchangeRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.zoho.livechat.android.utils.LDPEXUtil;
import currency.Currency;
import datastore.StoreCorruptionException;
import lambdas.NavigationEvent;
import lambdas.NavigationState;
import lazylist.ListBuilderScope;
import navopts.PopUpToFactory;
import sessions.SessionConfigDefaults;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavigationMapper2 implements Function1 {
    /**
     * Values 0 to 9 choose fixed cases. Anything else treats the argument as a
     * SavingsAcceptedCurrencyItem and returns its code.
     */
    public final int caseIndex;

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ((Currency) obj).name;
            case 1:
                PayoutState.Content content = (PayoutState.Content) obj;
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                return PayoutState.Content.copy(content, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -1, 63);
            case 2:
                PayoutState.Content copy = (PayoutState.Content) obj;
                // Differs from index 1 in the empty string passed for one field and in the two
                // trailing int arguments given to copy.
                return PayoutState.Content.copy(copy, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, "", false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -29360129, 255);
            case 3:
                StoreCorruptionException it = (StoreCorruptionException) obj;
                // Logs the corruption with the exception attached, then returns
                // SessionConfigDefaults.empty, so the caller gets a value instead of the
                // exception.
                io.sentry.android.core.b0_2.f("FirebaseSessions", "CorruptionException in session configs DataStore", it);
                return SessionConfigDefaults.empty;
            case 4: {
                NavigationState navigate = (NavigationState) obj;
                // Sets the pop-up route to the exchange confirmation. Then both the builder and
                // this state are marked inclusive and the builder's saveState is copied back.
                navigate.popUpToRoute = ExchangeRoute.ExchangeConfirm.INSTANCE;
                navigate.inclusive = false;
                NavigationEvent builder = PopUpToFactory.create(navigate, -1);
                builder.inclusive = true;
                Unit unit = Unit.INSTANCE;
                navigate.inclusive = true;
                navigate.saveState = builder.saveState;
                return Unit.INSTANCE;
            }
            case 5:
                String value = (String) obj;
                return Unit.INSTANCE;
            case 6:
                NavigationState popUpTo = (NavigationState) obj;
                // Only singleTop is set; the pop-up route and inclusive flag stay as the caller
                // left them.
                popUpTo.singleTop = true;
                return Unit.INSTANCE;
            case 7:
                Boolean flag = (Boolean) obj;
                return LDPEXUtil.a(flag);
            case 8:
                ListBuilderScope LazyColumn = (ListBuilderScope) obj;
                // Two items are added in order, label then subtitle, so the list shows them in
                // that sequence.
                ListBuilderScope.addItem(LazyColumn, null, PickerComposables.itemLabelLambda, 3);
                ListBuilderScope.addItem(LazyColumn, null, PickerComposables.itemSubtitleLambda, 3);
                return Unit.INSTANCE;
            case 9: {
                NavigationState navigate = (NavigationState) obj;
                // Same pop-up-to steps as index 4, but targeting the auth graph route.
                navigate.popUpToRoute = GraphRoute.Auth.INSTANCE;
                navigate.inclusive = false;
                NavigationEvent builder = PopUpToFactory.create(navigate, -1);
                builder.inclusive = true;
                Unit unit = Unit.INSTANCE;
                navigate.inclusive = true;
                navigate.saveState = builder.saveState;
                return Unit.INSTANCE;
            }
            default:
                SavingsAcceptedCurrencyItem item = (SavingsAcceptedCurrencyItem) obj;
                // Reached by any index outside 0 to 9.
                return item.code;
        }
    }

    public NavigationMapper2(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
