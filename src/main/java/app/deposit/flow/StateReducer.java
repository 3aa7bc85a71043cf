/*
 * Single-argument callback that applies a chosen item to UI state, with the two fields taking
 * different roles by kind. Kind 0 records a currency as recent, writes it into the deposit state,
 * reloads for it, then clears a flag. Kind 1 writes a transaction into the transactions state and
 * passes its id on. Kind 2 hands a currency to the withdraw view model and clears a flag. Any
 * other kind returns a copy of the receive content with the success list and a preselected recent
 * currency.
 */
package app.deposit.flow;

import Bf.B0_2;

import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel;
import com.lordavo.app.feature.telvaro.viewmodel.TelvaRoViewModel;
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel;
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel;

import currency.Currency;

import app.core.util.UiState;
import app.receive.ReceiveUiState;
import app.transaction.Transaction;
import deposit.state.DepositUiState;
import transactions.state.TransactionsUiState;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import t0.h0_2;
import t0.k0_2;

public final class StateReducer implements Function1 {
    public final int kind;
    /**
     * This holds a view model for kinds 0 to 2, but a UiState for the default kind.
     */
    public final Object viewModel;
    /**
     * This holds a flag state or id holder for kinds 0 to 2, but the receive view model for the
     * default kind.
     */
    public final Object stateHolder;

    public StateReducer(int kind, Object viewModel, Object stateHolder) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Currency currency = (Currency) obj;
                DepositViewModel depositViewModel = (DepositViewModel) this.viewModel;
                int i = currency.id;
                // The stored recents become a one-element list holding only this currency's id.
                depositViewModel.recentsStore.save("deposit_recent_currency", Collections.singletonList(i));
                // Each pass rereads the current value and builds a copy carrying the chosen
                // currency. The loop repeats until e returns true for that pair, so a value
                // replaced in between is reread rather than overwritten.
                while (true) {
                    B0_2 mutableState = depositViewModel.mutableState;
                    Object value = mutableState.getValue();
                    DepositUiState depositUiState = (DepositUiState) value;
                    if (mutableState.e(value, DepositUiState.copy(depositUiState, false, false, null, null, null, null, null, null, currency, null, null, null, null, null, null, false, null, 130815))) {
                        break;
                    }
                }
                // The reload runs only after the new currency is in the state, using the id saved
                // above.
                DepositViewModel.loadForCurrency(depositViewModel, i, null, 2);
                ((k0_2) this.stateHolder).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                Transaction transaction = (Transaction) obj;
                TransactionsViewModel transactionsViewModel = (TransactionsViewModel) this.viewModel;
                // This uses the same reread-and-retry pattern as case 0, with the transaction
                // passed into the copy.
                while (true) {
                    B0_2 mutableState = transactionsViewModel.mutableState;
                    Object value = mutableState.getValue();
                    TransactionsUiState transactionsUiState = (TransactionsUiState) value;
                    if (mutableState.e(value, TransactionsUiState.copy(transactionsUiState, null, false, false, null, 0, false, 0, null, 0L, null, null, null, null, null, null, null, null, transaction, 131071))) {
                        break;
                    }
                }
                ((h0_2) this.stateHolder).d(transaction.transactionId);
                return Unit.INSTANCE;
            case 2:
                Currency currency2 = (Currency) obj;
                ((WithdrawCashViewModel) this.viewModel).selectCurrency(currency2);
                ((k0_2) this.stateHolder).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // The viewModel field must hold a UiState.Success whose data is the currency list; the
            // stateHolder supplies the stored recent ids.
            default:
                ReceiveUiState.Content content = (ReceiveUiState.Content) obj;
                UiState uiState = (UiState) this.viewModel;
                List list = (List) ((UiState.Success) uiState).data;
                Iterator<Integer> iterator = ((TelvaRoViewModel) this.stateHolder).cryptoProvider.load("receive_recent_network_currencies").iterator();
                // First recently used currency that is still in the list
                Currency selected = null;
                // The recent ids are walked in stored order, and the first id that has a currency
                // in the list wins. With recents [5, 3] and list ids [3, 7], id 5 finds nothing,
                // id 3 matches, and currency 3 is selected. Empty recents, or no match at all,
                // leaves the selection null.
                while (iterator.hasNext()) {
                    int intValue = ((Number) iterator.next()).intValue();
                    Currency match = null;
                    Iterator iterator2 = list.iterator();
                    while (iterator2.hasNext()) {
                        Object next = iterator2.next();
                        if (((Currency) next).id == intValue) {
                            match = (Currency) next;
                            break;
                        }
                    }
                    if (match != null) {
                        selected = match;
                        break;
                    }
                }
                // Only the list and the selection are taken from this computation; the remaining
                // arguments come from the copy call as written.
                return ReceiveUiState.Content.copy(content, null, list, null, null, selected, null, false, null, false, 493);
        }
    }
}
