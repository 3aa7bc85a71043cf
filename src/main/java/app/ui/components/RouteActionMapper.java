/*
 * A Function1 with no captured data whose branch is chosen by kind. It can negate an integer, call
 * copyWith on a payout form, reset a withdraw form, look up a serializer for a type, fill
 * navigation options with a target route, return a PaymentRequest's value, or do nothing. The
 * view-model constructor always selects kind 3, and other kinds need the int constructor. The
 * expected argument type differs per kind, and a mismatch throws ClassCastException.
 */
package app.ui.components;

import app.buycrypto.navigation.PayoutState;
import app.paymentrequest.PaymentRequest;
import app.withdrawal.ui.WithdrawState;

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.lordavo.app.navigation.routes.ExchangeRoute$ExchangeComplete;
import com.lordavo.app.navigation.routes.GraphRoute$Splash;
import com.lordavo.app.navigation.routes.PaymentRequestRoute$Create;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;

public final class RouteActionMapper implements Function1 {
    public final int kind;

    public RouteActionMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                // The result is boxed as an Integer, so 5 maps to -5. Integer.MIN_VALUE maps to
                // itself because int negation overflows.
                return -((Integer) arg).intValue();
            case 1:
                // Kinds 1 and 2 pass identical arguments to PayoutState.Form.copyWith and return
                // its result.
                return PayoutState.Form.copyWith((PayoutState.Form) arg, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false,
                        false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false,
                        -134217729, 255);
            case 2:
                return PayoutState.Form.copyWith((PayoutState.Form) arg, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false,
                        false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false,
                        -134217729, 255);
            case 3:
                return SelriRoViewModel.resetState((WithdrawState.Form) arg);
            case 4:
                {
                    uf.b_2 type = (uf.b_2) arg;
                    // Jf.n_2.d is tried first. Only when it returns null and Nf.v0_2.c holds for
                    // the type is a Jf.e_2 built; otherwise the result is null.
                    KSerializer serializer = Jf.n_2.d(type);
                    if (serializer == null) {
                        if (Nf.v0_2.c(type)) {
                            serializer = new Jf.e_2<>(type);
                        } else {
                            serializer = null;
                        }
                    }
                    return serializer;
                }
            case 5:
                {
                    T3.V_2 options = (T3.V_2) arg;
                    // Kinds 5, 8 and 9 run the same sequence on the options. They assign a route
                    // object to i, clear f, take a value from C3.b_2.c with -1, set its a, then
                    // set f and copy its b into g. Kinds 5 and 8 set both a and f to true.
                    options.i = ExchangeRoute$ExchangeComplete.INSTANCE;
                    options.f = false;
                    T3.d0_2 popUpTo = C3.b_2.c(options, -1);
                    popUpTo.a = true;
                    options.f = true;
                    options.g = popUpTo.b;
                    return Unit.INSTANCE;
                }
            // Kinds 6 and 7 ignore the argument and return Unit.
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                {
                    T3.V_2 options = (T3.V_2) arg;
                    options.i = GraphRoute$Splash.INSTANCE;
                    options.f = false;
                    T3.d0_2 popUpTo = C3.b_2.c(options, -1);
                    popUpTo.a = true;
                    options.f = true;
                    options.g = popUpTo.b;
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    T3.V_2 options = (T3.V_2) arg;
                    options.i = PaymentRequestRoute$Create.INSTANCE;
                    options.f = false;
                    T3.d0_2 popUpTo = C3.b_2.c(options, -1);
                    // Unlike kinds 5 and 8, this branch leaves both popUpTo.a and options.f false.
                    popUpTo.a = false;
                    options.f = false;
                    options.g = popUpTo.b;
                    return Unit.INSTANCE;
                }
            default:
                // Any kind outside 0 to 9 returns the value field of the PaymentRequest argument.
                return ((PaymentRequest) arg).value;
        }
    }

    /**
     * The view model is not kept; invoke reaches SelriRoViewModel.resetState as a static call.
     */
    public RouteActionMapper(SelriRoViewModel model) {
        kind = 3;
    }
}
