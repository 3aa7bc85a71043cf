/*
 * Records a crypto currency choice in the payout state. invoke builds a new recent list from the
 * chosen currency and the earlier picks that differ from it by id. It saves that list's ids under
 * a preferences key and looks up the networks for the currency's code. It returns a copy of the
 * state with the new recent list, the chosen crypto, a selected network and the resolved networks.
 */
package app.alrarex.actions;

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;

import app.buycrypto.navigation.PayoutState;

import currency.Currency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class RecentCryptoSelector implements Function1 {
    /**
     * The state captured when the selector was built: its recentCryptos feed the new list, while
     * invoke's own argument is the state that gets copied.
     */
    public final PayoutState.Content current;
    public final AlraRexViewModel viewModel;
    public final Currency currency;

    public RecentCryptoSelector(AlraRexViewModel alraRexViewModel, PayoutState.Content content, Currency currency) {
        this.viewModel = alraRexViewModel;
        this.current = content;
        this.currency = currency;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PayoutState.Content update = (PayoutState.Content) obj;
        AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
        PayoutState.Content current = this.current;
        AlraRexViewModel this$0 = this.viewModel;
        this$0.getClass();
        Currency currency = this.currency;
        List selected = Collections.singletonList(currency);
        // The other recent cryptos, without the newly chosen one
        ArrayList others = new ArrayList<>();
        Iterator<Currency> iterator = current.recentCryptos.iterator();
        while (iterator.hasNext()) {
            Currency candidate = iterator.next();
            // Matching by id drops the earlier entry for this currency, so it does not appear
            // twice.
            if (candidate.id == currency.id) {
                continue;
            }
            others.add(candidate);
        }
        ArrayList recentCryptos = CollectionsKt.L(selected, CollectionsKt.X(3, others));
        // Only ids are persisted, in the same order as recentCryptos.
        ArrayList<Integer> arrayList = new ArrayList<>(CollectionsKt.n(recentCryptos));
        Iterator it = recentCryptos.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(((Currency) it.next()).id));
        }
        // The save happens before the copy is returned, so the preference is written even if the
        // caller discards the new state.
        this$0.preferences.save("sell_recent_crypto_currencies", arrayList);
        ArrayList arrayListA = this$0.networksFor(currency.code);
        Currency currency2 = (Currency) CollectionsKt.v(arrayListA);
        // When no network is found, the chosen crypto itself becomes the selected network.
        return PayoutState.Content.copy$default(update, recentCryptos, null, null, currency, currency2 == null ? currency : currency2, this$0.resolveNetworks(arrayListA), null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, "", false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -12583141, 255);
    }
}
