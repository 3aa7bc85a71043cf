/*
 * Renders one of three composables with stored arguments, the choice fixed by the constructor.
 * Kind 0 calls StringListPicker.ShowStringListPicker, kind 1 calls
 * PaymentRequestDetailScreenKt.PaymentRequestDetailSheetContent and kind 2 calls
 * DetailsScreen.DetailsContent. The Object and Function fields change type with the kind, and
 * invoke casts them back to the types each constructor received. Every branch computes its changed
 * flags from the constant 1, since no flags are stored.
 */
package app.chart;

import java.util.List;

import app.details.DetailsScreen;
import app.payment.ui.PaymentRequestDetailScreenKt;
import app.paymentrequest.PaymentRequest;
import app.receive.ReceiveUiState;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    // Selects which composable invoke() renders; set by the constructor used.
    public final int kind;
    public final Object target;
    /**
     * A Function1 for kinds 0 and 1, and a Function2 for kind 2.
     */
    public final Function callback;
    /**
     * A String for kind 0, a Function1 for kind 1 and a ReceiveUiState for kind 2.
     */
    public final Object extra;
    public final Function0 action;

    /**
     * None of the three constructors uses its trailing int.
     */
    public DispatchLambda(PaymentRequest target, Function1 callback, Function1 extra, Function0 action, int unused) {
        this.kind = 1;
        this.target = target;
        this.callback = callback;
        this.extra = extra;
        this.action = action;
    }

    public DispatchLambda(List target, String extra, Function1 callback, Function0 action, int unused) {
        this.kind = 0;
        this.target = target;
        this.extra = extra;
        this.callback = callback;
        this.action = action;
    }

    public DispatchLambda(Modifier.Companion target, ReceiveUiState extra, Function0 action, Function2 callback, int unused) {
        this.kind = 2;
        this.target = target;
        this.extra = extra;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(0 | 1);
                Function1 callback = (Function1) this.callback;
                Function0 action = this.action;
                StringListPicker.ShowStringListPicker((List) this.target, (String) this.extra, callback, action, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(0 | 1);
                PaymentRequest paymentRequest = (PaymentRequest) this.target;
                Function1 extra = (Function1) this.extra;
                Function0 action = this.action;
                // callback is passed before extra, matching the constructor's parameter order.
                PaymentRequestDetailScreenKt.PaymentRequestDetailSheetContent(paymentRequest, (Function1) this.callback, extra, action, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(0 | 1);
                Function0 action = this.action;
                Function2 callback = (Function2) this.callback;
                DetailsScreen.DetailsContent((Modifier.Companion) this.target, (ReceiveUiState) this.extra, action, callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
