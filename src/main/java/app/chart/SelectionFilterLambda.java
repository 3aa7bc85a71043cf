/*
 * Works on one MutableState in one of three modes. Mode 0 writes a ButtonState into it. The other
 * modes act as a predicate telling whether a Currency matches the one selected in a DepositUiState
 * or a WithdrawCashUiState.
 */
package app.chart;

import androidx.compose.runtime.MutableState;
import app.crypto.ButtonState;
import currency.Currency;
import deposit.state.DepositUiState;
import app.filter.WithdrawCashUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionFilterLambda implements Function1 {
    /**
     * Mode 1 needs state to hold a DepositUiState, and modes above 1 a WithdrawCashUiState; any
     * other type fails the cast.
     */
    public final int mode;
    public final MutableState state;

    public SelectionFilterLambda(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0: {
                state.setValue((ButtonState) value);
                return Unit.INSTANCE;
            }
            case 1: {
                Currency candidate = (Currency) value;
                Currency selected = ((DepositUiState) state.getValue()).getSelectedCurrency();
                // Returns a Boolean, false when nothing is selected. Ids are compared, so selected
                // id 5 and a candidate with id 5 give true even when they are different objects.
                return selected != null && selected.getId() == candidate.getId();
            }
            default: {
                Currency candidate = (Currency) value;
                Currency selected = ((WithdrawCashUiState) state.getValue()).getSelectedCurrency();
                return selected != null && selected.getId() == candidate.getId();
            }
        }
    }
}
