/*
 * Adapts one-argument callbacks from picker and navigation screens to seven behaviours picked by
 * kind, each using two captured objects. Most branches apply a choice to a view model and then
 * close the picker by setting the captured boolean state to false. The payment-method branches
 * also record the choice as the only recent method and update the model's state flow in a
 * compare-and-set retry loop. The payout branch instead returns a new state with a refreshed list
 * and a carried-over selection, and the last branch forwards a pair of strings to a two-argument
 * callback.
 */
package app.buycrypto.screen;

import flow.MutableStateFlow;

import account.DepositPaymentMethod;

import app.buycrypto.navigation.PayoutState;
import app.checkout.CheckoutState;
import app.state.WithdrawalSettingItem;

import buycrypto.coroutines.OnCheckoutErrorContinuation;

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel;
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel;

import deposit.state.DepositUiState;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambdas.NavController;

import coins.CoinInfo;

import runtime.MutableState;

import phone.PhoneCountry;

public final class ActionLambda implements Function1 {
    public final int kind;
    /**
     * Meaning depends on kind: a view model, a preselected id, or a callback.
     */
    public final Object first;
    /**
     * Usually the boolean state that shows the picker; for kind 2 the new list of withdrawal
     * settings, and for the default kind the string passed first to the callback.
     */
    public final Object second;

    public ActionLambda(int i, Object object, Object object2) {
        this.kind = i;
        this.first = object;
        this.second = object2;
    }

    @Override
    public final Object invoke(Object o) {
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    // Applies the chosen payment method only if it is among the offered ones
                    Object match = null;
                    DepositPaymentMethod chosen = (DepositPaymentMethod) o;
                    BuyCryptoViewModel model = (BuyCryptoViewModel) first;
                    MutableStateFlow uiState = model.uiState;
                    Object value = uiState.getValue();
                    CheckoutState.Content content;
                    if (value instanceof CheckoutState.Content) {
                        content = (CheckoutState.Content) value;
                    } else {
                        content = null;
                    }
                    // If the state is not Content or no offered method has the chosen id, nothing
                    // changes except closing the picker below; a match applies the method object
                    // from the current Content, not the passed one.
                    if (content != null) {
                        Iterator<DepositPaymentMethod> iterator = content.paymentMethods.iterator();
                        int chosenId;
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            // Read before the exit check, so chosenId holds chosen.id after the
                            // loop even when the list is empty.
                            chosenId = chosen.id;
                            if (!hasNext) {
                                break;
                            }
                            DepositPaymentMethod candidate = iterator.next();
                            if (candidate.id == chosenId) {
                                match = candidate;
                                break;
                            }
                        }
                        DepositPaymentMethod selected = (DepositPaymentMethod) match;
                        if (selected != null) {
                            // Pending requests are cancelled before the state changes.
                            model.cancelPendingRequests();
                            Object current;
                            // Retries until compareAndSet succeeds, copying from the current value so
                            // fields changed concurrently are kept; stops if it is no longer Content.
                            do {
                                current = uiState.getValue();
                                if (!(current instanceof CheckoutState.Content)) {
                                    break;
                                }
                            } while (!uiState.compareAndSet(current,
                                    CheckoutState.Content.copy$default((CheckoutState.Content) current, null, null,
                                    null, null, null, selected,
                                    selected, null, null, null, null, null, null, null, 0, null, false, false, false,
                                    false, null, null, null, null, null, null, null, false, false, null, false, 0, false,
                                    -8577, 63)));
                            // The recent list holds only this id; for example, choosing method 12
                            // stores [12] under the buy key. The quote refresh and limit update
                            // run after the new selection is already in the state.
                            List list = Collections.singletonList(chosenId);
                            model.recentsStorage.put("buy_recent_payment_methods", list);
                            model.refreshQuote(true);
                            model.updateLimits();
                        }
                    }
                    ((MutableState) second).setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String s = (String) o;
                    BuyCryptoViewModel model = (BuyCryptoViewModel) first;
                    model.launchAction(new OnCheckoutErrorContinuation(model, s, null));
                    ((NavController) second).navigateUp();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    PayoutState.Content content = (PayoutState.Content) o;
                    AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                    Number preselectedId = (Integer) first;
                    List list = (List) second;
                    WithdrawalSettingItem selected;
                    // Prefers the preselected id, then the previously selected method
                    found: {
                        if (preselectedId != null) {
                            int intValue = preselectedId.intValue();
                            Iterator iterator = list.iterator();
                            Object item;
                            do {
                                if (!iterator.hasNext()) {
                                    item = null;
                                    break;
                                }
                                item = iterator.next();
                            } while (((WithdrawalSettingItem) item).id != intValue);
                            selected = (WithdrawalSettingItem) item;
                            if (selected != null) {
                                break found;
                            }
                        }
                        // Reached when no preselected id was given or it is not in the list.
                        // Example: preselected 7 is absent and the previous selection has id 3, so
                        // the list's own item with id 3 is selected; if 3 is also absent the
                        // selection becomes null.
                        WithdrawalSettingItem previous = content.selectedPayoutMethod;
                        if (previous != null) {
                            Iterator iterator = list.iterator();
                            Object item;
                            do {
                                if (!iterator.hasNext()) {
                                    item = null;
                                    break;
                                }
                                item = iterator.next();
                            } while (((WithdrawalSettingItem) item).id != previous.id);
                            selected = (WithdrawalSettingItem) item;
                        } else {
                            selected = null;
                        }
                    }
                    // The returned copy carries the new list and the resolved selection.
                    return PayoutState.Content.copy$default(content, null, null, list, null, null, null, null, selected,
                            null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false,
                            false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false,
                            -529, 255);
                }
            case 3:
                {
                    DepositPaymentMethod method = (DepositPaymentMethod) o;
                    DepositViewModel model = (DepositViewModel) first;
                    int methodId = method.id;
                    // Unlike the buy branch, the method is not checked against an offered list; it
                    // is recorded as the only recent deposit method before the state is updated.
                    List list = Collections.singletonList(methodId);
                    model.recentsStorage.put("deposit_recent_payment_methods", list);
                    MutableStateFlow uiState;
                    Object current;
                    // Retries compareAndSet until no concurrent update intervenes; the cast
                    // assumes the state is always a DepositUiState, otherwise it throws
                    // ClassCastException.
                    do {
                        uiState = model.uiState;
                        current = uiState.getValue();
                    } while (!uiState.compareAndSet(current,
                            DepositUiState.copy$default((DepositUiState) current, false, false, null, null, null, null,
                            null, null, null, method, null, null, null, null, null, false, null, 130559)));
                    // Details are loaded for the new method id after the state already holds the
                    // method.
                    DepositViewModel.loadPaymentDetails$default(model, null, methodId, 1);
                    ((MutableState) second).setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Selects the coin by its code, then closes the picker.
                    String code = ((CoinInfo) o).code;
                    ((TransactionsViewModel) first).selectCoin(code);
                    ((MutableState) second).setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    PhoneCountry country = (PhoneCountry) o;
                    ((Function1) first).invoke(country);
                    ((MutableState) second).setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String s = (String) o;
                    ((Function2) first).invoke((String) second, s);
                    return Unit.INSTANCE;
                }
        }
    }
}
