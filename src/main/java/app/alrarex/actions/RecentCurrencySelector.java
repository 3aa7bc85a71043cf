/*
 * Applies a fiat currency choice to the payout state. invoke saves a one-element list that holds
 * only currencyId under the recent-fiat preferences key. It then returns a copy of the state with
 * the given Currency passed in two slots.
 */
package app.alrarex.actions;

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;

import app.buycrypto.navigation.PayoutState;

import currency.Currency;

import java.util.Collections;

import kotlin.jvm.functions.Function1;

public final class RecentCurrencySelector implements Function1 {
    public final Currency currency;
    public final AlraRexViewModel viewModel;
    /**
     * Stored separately from currency; nothing here checks that it equals currency.id.
     */
    public final int currencyId;

    public RecentCurrencySelector(AlraRexViewModel alraRexViewModel, int currencyId, Currency currency) {
        this.viewModel = alraRexViewModel;
        this.currencyId = currencyId;
        this.currency = currency;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int currencyId = this.currencyId;
        AlraRexViewModel this$0 = this.viewModel;
        PayoutState.Content update = (PayoutState.Content) obj;
        // The saved list holds just this one id, unlike the crypto selector, which saves a list
        // built from several picks.
        this$0.preferences.save("sell_recent_fiat_currencies", Collections.singletonList(currencyId));
        Currency currency = this.currency;
        // The same Currency is passed as the second and seventh arguments of the copy.
        return PayoutState.Content.copy$default(update, null, currency, null, null, null, null, currency, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -265, 255);
    }
}
