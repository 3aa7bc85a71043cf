/*
 * Groups one-argument result callbacks, such as a picked currency, a chosen withdrawal setting or
 * a UI state to rewrite, and reacts to the value according to an integer type. Several branches
 * update a view model and then call r() or set a k0_2 value to false. Types 1 and 7 instead return
 * a new state built from the input with copy$default, and type 4 returns whatever
 * PrechatFormFragment.l returns. Receiver and argument are cast per branch, so the type code and
 * the objects supplied must agree. Instances hold no mutable state of their own.
 */
package app.buycrypto.screen;

import Bf.B0_2;

import T3.S_2;

import app.coin.CoinInfo;
import app.core.util.ResourceText;
import app.core.util.UiState;
import app.core.util.ValueFormat;
import app.filter.WithdrawCashUiState;
import app.paymentrequest.PaymentRequest;
import app.paymentrequest.PaymentRequestParty;
import app.savings.AssetType;
import app.state.AccountType;
import app.state.WithdrawalSettingItem;
import app.withdrawal.ui.WithdrawState;

import com.lordavo.app.R;
import com.lordavo.app.core.viewmodel.UexStatefulViewModel;
import com.lordavo.app.core.viewmodel.UexViewModel;
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel;
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel;
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel;
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment;

import currency.Currency;

import deposit.state.DepositUiState;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import payment.ui.PaymentRequestCreateUiState;

import t0.k0_2;

public final class ResultMapper implements Function1 {
    /**
     * Branch selector: codes 0 to 8 have dedicated cases, and any other value reaches the
     * removeCallbacks branch.
     */
    public final int type;
    public final Object receiver;
    public final Object argument;

    public ResultMapper(int i, Object obj, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                ((BuyCryptoViewModel) this.receiver).selectCurrencyById(((Currency) obj).id);
                ((S_2) this.argument).r();
                return Unit.INSTANCE;
            case 1:
                WithdrawState.Content content = (WithdrawState.Content) obj;
                // Precondition: receiver must be a UiState.Success whose data is a list of
                // Currency, or the casts fail.
                List currencies = (List) ((UiState.Success) (UiState) this.receiver).data;
                Iterator<Integer> it2 = ((SelriRoViewModel) this.argument).preferences.getIntList("send_recent_network_currencies").iterator();
                // Picks the first recently used network that is still in the list.
                while (true) {
                    Currency currency;
                    if (it2.hasNext()) {
                        // Recent ids are tried in stored order, each with a linear scan of the
                        // list. For example, recent [5, 2] against currency ids [2, 3] skips 5,
                        // matches 2 and preselects that currency. An empty recent list, or no
                        // match at all, yields null.
                        int networkId = ((Number) it2.next()).intValue();
                        Iterator it3 = currencies.iterator();
                        Object next;
                        do {
                            if (!it3.hasNext()) {
                                next = null;
                                break;
                            }
                            next = it3.next();
                        } while (((Currency) next).id != networkId);
                        currency = (Currency) next;
                        if (currency == null) {
                            continue;
                        }
                    } else {
                        currency = null;
                    }
                    // The returned content carries the full currency list and the preselected
                    // currency, which may be null. The remaining fields are left to copy$default.
                    return WithdrawState.Content.copy$default(content, null, currencies, null, null, currency, null, null, null, null, false, false, null,
                            null, null, false, null, false, false, false, null, null, false, null, null, null, null,
                            null, false, false, 0, false, false, false, null, -37, 7);
                }
            case 2:
                String it4 = (String) obj;
                UexStatefulViewModel depositViewModel = (DepositViewModel) this.receiver;
                B0_2 stateFlow;
                Object value;
                // Retries until the state flow accepts the updated state.
                do {
                    stateFlow = depositViewModel.state;
                } while (!stateFlow.e(value = stateFlow.getValue(),
                        DepositUiState.copy$default((DepositUiState) value, false, false, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, false, null, 98303)));
                // The error text is reported only after the state update, and r() on the argument
                // comes last.
                UexViewModel.reportError(depositViewModel, it4);
                ((S_2) this.argument).r();
                return Unit.INSTANCE;
            case 3:
                ((TransactionsViewModel) this.receiver).setTypeFilter(((CoinInfo) obj).code);
                ((k0_2) this.argument).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                // Returns PrechatFormFragment.l's result for the fragment, the argument and the
                // chat, instead of Unit.
                return PrechatFormFragment.l((PrechatFormFragment) this.receiver, (androidx.fragment.app.l_2) this.argument, (SalesIQChat) obj);
            case 5:
                WithdrawalSettingItem item = (WithdrawalSettingItem) obj;
                WithdrawCashViewModel withdrawCashViewModel = (WithdrawCashViewModel) this.receiver;
                // Zelle settings are refused: only the error is reported, and the form, state,
                // selection and flag are left as they were.
                if (item.getPaymentMethod() == AccountType.ZELLE) {
                    UexViewModel.reportError(withdrawCashViewModel, ResourceText.resolve("Zelle is currently unavailable.", new Object[0], R.string.zelle_unavailable));
                } else {
                    // For any other method the form is reset first. The state is then replaced
                    // with the new item, the setting is selected, and finally the flag is set to
                    // false.
                    withdrawCashViewModel.resetForm();
                    B0_2 withdrawStateFlow;
                    Object current;
                    WithdrawCashUiState uiState;
                    List list;
                    kotlin.collections.z_2 empty;
                    // Retries until the state flow accepts the updated state.
                    do {
                        withdrawStateFlow = withdrawCashViewModel.state;
                        Object currentValue;
                        current = currentValue = withdrawStateFlow.getValue();
                        uiState = (WithdrawCashUiState) currentValue;
                        list = CollectionsKt.emptyList();
                        empty = kotlin.collections.z_2.a;
                    } while (!withdrawStateFlow.e(current,
                            WithdrawCashUiState.copy$default(uiState, false, false, false, null, item, list, null, "", "", false, "", null, null,
                            null, null, false, null, null, null, empty, empty, null, false, false, 0, false, false, null,
                            266662415)));
                    withdrawCashViewModel.selectSetting(item);
                    ((k0_2) this.argument).setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 6:
                Currency item2 = (Currency) obj;
                ((Function1) this.receiver).invoke(item2);
                ((k0_2) this.argument).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                PaymentRequestCreateUiState state = (PaymentRequestCreateUiState) obj;
                PaymentRequest request = (PaymentRequest) this.receiver;
                PaymentRequestParty counterparty = request.counterparty;
                // The amount is passed through StringsKt.Z and, when the result is non-empty,
                // formatted with the request's currencyDecimal. An empty amount stays empty and is
                // not formatted.
                String string = StringsKt.Z(request.amount).toString();
                if (string.length() != 0) {
                    ValueFormat valueFormat = ValueFormat.instance;
                    string = ValueFormat.formatDecimal(request.currencyDecimal, string, false);
                }
                String amount = string;
                Currency currency2 = (Currency) this.argument;
                // A non-null currency argument overrides both selectedCurrency and recentCurrency.
                // With null, both keep the values already in the state.
                Currency currency3 = currency2 == null ? state.selectedCurrency : currency2;
                Currency currency4 = currency2 == null ? state.recentCurrency : currency2;
                String pictureUrl = request.counterparty.pictureUrl;
                // A picture URL for which StringsKt.H is true is stored as null.
                if (StringsKt.H(pictureUrl)) {
                    pictureUrl = null;
                }
                String note = request.note;
                // Copies the counterparty email, the formatted amount, the note, the chosen
                // currencies and the picture URL into the incoming state.
                return PaymentRequestCreateUiState.copy$default(state, counterparty.email, amount, note, currency3, null, currency4, false, false, null, pictureUrl, 336);
            case 8:
                AssetType it5 = (AssetType) obj;
                ((k0_2) this.receiver).setValue(it5);
                ((k0_2) this.argument).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                ((zf.d_2) this.receiver).b.removeCallbacks((Runnable) this.argument);
                return Unit.INSTANCE;
        }
    }

    /**
     * Dedicated constructor for type 7. The request becomes receiver and the optional currency
     * becomes argument, which case 7 treats as an override.
     */
    public ResultMapper(PaymentRequest request, PaymentRequestCreateViewModel model, Currency currency) {
        this.type = 7;
        this.receiver = request;
        this.argument = currency;
    }
}
