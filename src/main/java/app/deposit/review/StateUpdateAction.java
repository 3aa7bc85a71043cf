/*
 * One-argument callback over a MutableState. Kinds 0 and 1 store the incoming string into the
 * state. Any other kind reads the state as a PaymentRequestListUiState and reports whether the
 * given status filter is the one currently selected.
 */
package app.deposit.review;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.paymentrequest.PaymentRequestStatusFilter;
import payment.ui.PaymentRequestListUiState;
import androidx.compose.runtime.MutableState;

public final class StateUpdateAction implements Function1 {
    public final int kind;
    public final MutableState state;

    public StateUpdateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Kinds 0 and 1 do the same thing. The argument must be a String, or the cast fails.
        switch (this.kind) {
            case 0:
                String inputText = (String) p1;
                this.state.setValue(inputText);
                return Unit.INSTANCE;
            case 1:
                String newValue = (String) p1;
                this.state.setValue(newValue);
                return Unit.INSTANCE;
            default:
                PaymentRequestStatusFilter filter = (PaymentRequestStatusFilter) p1;
                // Returns a Boolean that is false whenever includeAllStatuses is set. Otherwise it
                // is true only if filter is == to the selected status filter. The state is read
                // twice, once for each condition.
                return !((PaymentRequestListUiState) this.state.getValue()).getIncludeAllStatuses()
                        && filter == ((PaymentRequestListUiState) this.state.getValue()).getSelectedStatusFilter();
        }
    }
}
