/*
 * Three unrelated state callbacks share one class that holds three captured objects; their types
 * depend on the selector. Selector 0 formats an entered amount to the decimals of the selected
 * network or crypto and writes both the raw and formatted text into a PayoutState.Content.
 * Selector 1 saves a chosen Country by launching a coroutine for the change-country view model.
 * Any other selector resolves which Currency a WithdrawCashUiState should show from a list. The
 * captured objects are cast again on every call, so the caller must pass them in the order each
 * branch expects.
 */
package app.alrarex.actions;

import T3.S_2;

import androidx.lifecycle.O_2;

import app.account.Country;
import app.account.callbacks.AccountFlowAction2;
import app.account.flow.AccountChangeCountrySaveCoroutine;
import app.buycrypto.navigation.PayoutState;
import app.core.util.ValueFormat;
import app.filter.WithdrawCashUiState;

import com.lordavo.app.feature.account.viewmodel.AccountChangeCountryViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;

import coroutines.CoroutineLauncher;

import currency.Currency;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class AlraRexStateUpdater implements Function1 {
    /**
     * 0, 1 or any other value; it decides how first, second and third are cast.
     */
    public final int classId;
    /**
     * Amount string for selector 0, AccountChangeCountryViewModel for 1, currency code for the
     * others.
     */
    public final Object first;
    /**
     * AlraRexViewModel for selector 0, AccountFlowViewModel for 1, fallback Currency for the
     * others.
     */
    public final Object second;
    /**
     * Current PayoutState.Content for selector 0, the S_2 handed to AccountFlowAction2 for 1, and
     * the List of candidate currencies for the others.
     */
    public final Object third;

    public AlraRexStateUpdater(Object obj, Object obj2, Object obj3, int i) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Passed as the int argument of AccountFlowAction2 in selector 1.
        int i = 0;
        switch (this.classId) {
            case 0:
                Object obj2 = this.first;
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                Object obj3 = this.third;
                PayoutState.Content update = (PayoutState.Content) obj;
                PayoutState.Content current = (PayoutState.Content) obj3;
                Object obj4 = this.second;
                // Decimals come from the selected network when one is set, otherwise from the
                // selected crypto. If both are null, the next line throws NullPointerException.
                Currency currency = current.selectedNetwork;
                if (currency == null) {
                    currency = current.selectedCrypto;
                }
                int i2 = currency.decimal;
                ((AlraRexViewModel) obj4).getClass();
                String str = (String) obj2;
                // A null amount is treated as the empty string.
                String trimmed = str != null ? StringsKt.Z(str).toString() : "";
                // When StringsKt.H holds for the trimmed text, the formatted value is empty.
                // Otherwise ValueFormat.formatAmount formats it with i2 decimals.
                String cleaned = StringsKt.H(trimmed) ? "" : ValueFormat.formatAmount(i2, trimmed, false);
                // The untrimmed input str and the formatted value are passed in adjacent slots of
                // the copy.
                return PayoutState.Content.copy$default(update, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, str, cleaned, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -29360129, 255);
            case 1:
                final Country it = (Country) obj;
                final AccountFlowViewModel this_addChangeCountry = (AccountFlowViewModel) this.second;
                final S_2 navController = (S_2) this.third;
                // The action built from the flow view model and S_2 is handed to the save
                // coroutine together with the chosen country.
                final AccountFlowAction2 accountFlowAction2 = new AccountFlowAction2(this_addChangeCountry, navController, i);
                final AccountChangeCountryViewModel this_with = (AccountChangeCountryViewModel) this.first;
                // invoke returns Unit right away and does not wait for the launched save.
                CoroutineLauncher.launch(O_2.a(this_with), null, null, new AccountChangeCountrySaveCoroutine(this_with, it, accountFlowAction2, null), 3);
                return Unit.INSTANCE;
            default:
                WithdrawCashUiState resolve = (WithdrawCashUiState) obj;
                Currency selected = resolve.selectedCurrency;
                List filters = (List) this.third;
                Currency matchById = null;
                // With no selected currency the id search is skipped and matchById stays null.
                if (selected != null) {
                    Iterator it2 = filters.iterator();
                    while (it2.hasNext()) {
                        Currency candidate = (Currency) it2.next();
                        if (candidate.id == selected.id) {
                            matchById = candidate;
                            break;
                        }
                    }
                }
                String str2 = (String) this.first;
                Currency matchByCode = null;
                if (str2 != null) {
                    Iterator it3 = filters.iterator();
                    while (it3.hasNext()) {
                        Currency candidate2 = (Currency) it3.next();
                        if (kotlin.text.t_2.j(candidate2.code, str2, true)) {
                            matchByCode = candidate2;
                            break;
                        }
                    }
                }
                // The code match wins over the id match, which wins over the fallback currency
                Currency chosen = matchByCode == null ? matchById == null ? (Currency) this.second : matchById : matchByCode;
                // The list and the chosen currency are passed together, so both are written in a
                // single copy.
                return WithdrawCashUiState.copy$default(resolve, false, false, false, null, null, filters, chosen, null, null, false, null, null, null, null, null, false, null, null, null, null, null, null, false, false, 0, false, false, null, 268435359);
        }
    }
}
