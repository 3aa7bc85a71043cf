/*
 * A single Function1 whose behaviour is chosen by kind, with one captured object whose type also
 * depends on kind. invoke casts both its argument and captured to whatever that branch expects.
 * The branches build a packed offset from a rounded number, fill a serialization descriptor
 * builder, create a ticket-chat disposable, create a receipt view model, hand passkey
 * continuations to yf.f_2.i for withdrawal and account 2FA, map a boolean to a fee option, and
 * fill an editor state with the country list and name. A kind paired with the wrong captured type
 * fails with ClassCastException.
 */
package app.ui.components;

import app.account.Country;
import app.account.flow.PasskeyTwoFaRunner;
import app.account2.AccountFlowState;
import app.base.RoundUtils;
import app.core.util.ContextUtils;
import app.core.util.UiState;
import app.filter.EditorState;
import app.paymentrequest.viewmodel.ValuePacker;
import app.state.FeePaymentOption;
import app.tickets.ui.TicketChatDisposable;
import app.withdrawcash.coroutines.ConfirmWithdrawalWithPasskeyContinuation;

import android.content.Context;

import androidx.activity.ComponentActivity;

import com.lordavo.app.core.viewmodel.UexViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;
import com.lordavo.app.feature.tickets.viewmodel.TicketChatViewModel;
import com.lordavo.app.feature.transactions.viewmodel.TransactionReceiptViewModel;
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel;
import com.lordavo.app.navigation.routes.TransactionRoute$TransactionReceipt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class MultiActionMapper implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 7 each have their own case, and every other value
     * takes the editor-state branch.
     */
    public final int kind;
    public final Object captured;

    public MultiActionMapper(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                {
                    // The captured value's d() result is read as a Number and rounded by
                    // RoundUtils.round. ValuePacker.packValue then packs it together with 0, and
                    // the resulting long is wrapped in x1.j.
                    long offset = ValuePacker.packValue(0,
                            RoundUtils.round(((Number) ((V.b_2) this.captured).d()).floatValue()));
                    return new x1.j(offset);
                }
            case 1:
                b1.g0_2.a_2.f((b1.g0_2.a_2) arg, (b1.g0_2) this.captured, 0, 0);
                return Unit.INSTANCE;
            case 2:
                {
                    Lf.a_2 builder = (Lf.a_2) arg;
                    // Two entries named type and value are registered on the builder. The value
                    // entry's name is kotlinx.serialization.Sealed< followed by serializer.a.c()
                    // and >, so the name changes with the captured serializer.
                    Lf.a_2.a(builder, "type", Nf.M0_2.b);
                    Jf.h_2 serializer = (Jf.h_2) this.captured;
                    Lf.a_2.a(builder, "value",
                            Lf.i_2.b("kotlinx.serialization.Sealed<" + serializer.a.c() + ">", Lf.j.a_2.a,
                            new SerialDescriptor[0], new Jf.g_2(0, serializer)));
                    builder.b = serializer.b;
                    return Unit.INSTANCE;
                }
            case 3:
                return new TicketChatDisposable((TicketChatViewModel) this.captured);
            case 4:
                // The factory comes in as the argument, and the transactionId is taken from the
                // captured route.
                return ((TransactionReceiptViewModel.Factory) arg)
                        .create(((TransactionRoute$TransactionReceipt) this.captured).transactionId);
            case 5:
                {
                    Context context = (Context) arg;
                    WithdrawCashViewModel viewModel = (WithdrawCashViewModel) this.captured;
                    // The Context passed to invoke goes into the continuation together with the
                    // captured view model.
                    yf.f_2.i(androidx.lifecycle.O_2.a(viewModel), null, null,
                            new ConfirmWithdrawalWithPasskeyContinuation(context, viewModel, null), 3);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // true maps to UEXC and false to FIAT; a null argument would throw a
                    // NullPointerException when unboxed.
                    FeePaymentOption option = ((Boolean) arg).booleanValue() ? FeePaymentOption.UEXC
                            : FeePaymentOption.FIAT;
                    ((Function1) this.captured).invoke(option);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Context context = (Context) arg;
                    AccountFlowViewModel viewModel = (AccountFlowViewModel) this.captured;
                    // Only a PendingTransaction state goes on; any other state makes this branch
                    // return Unit without doing anything.
                    Object value = viewModel.uiState.getValue();
                    AccountFlowState.PendingTransaction pending;
                    if (value instanceof AccountFlowState.PendingTransaction) {
                        pending = (AccountFlowState.PendingTransaction) value;
                    } else {
                        pending = null;
                    }
                    if (pending != null) {
                        String challenge = pending.challenge;
                        // A null challenge, or one for which StringsKt.H returns true, is treated
                        // as unavailable and reported through showError instead of starting the
                        // passkey step.
                        if (challenge == null || StringsKt.H(challenge)) {
                            challenge = null;
                        }
                        if (challenge == null) {
                            UexViewModel.showError(viewModel, "Verification challenge is unavailable for transaction 2FA.");
                        } else {
                            // The passkey runner needs a ComponentActivity. If
                            // ContextUtils.findActivity returns null, an error is shown and
                            // nothing is started.
                            ComponentActivity activity = ContextUtils.findActivity(context);
                            if (activity == null) {
                                UexViewModel.showError(viewModel, "Passkey requires an active screen. Please try again.");
                            } else {
                                yf.f_2.i(androidx.lifecycle.O_2.a(viewModel), null, null,
                                        new PasskeyTwoFaRunner(viewModel, activity, challenge, pending, null), 3);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    EditorState state = (EditorState) arg;
                    Number countryId = state.countryId;
                    UiState.Success countries = (UiState.Success) this.captured;
                    String countryName = null;
                    // A linear search finds the first Country whose id equals countryId. No match
                    // leaves candidate null, and duplicate ids resolve to the first one in list
                    // order.
                    if (countryId != null) {
                        int id = countryId.intValue();
                        Iterator iterator = ((Iterable) countries.getData()).iterator();
                        Object candidate;
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                        } while (((Country) candidate).getId() != id);
                        Country country = (Country) candidate;
                        if (country != null) {
                            countryName = country.getName();
                        }
                    }
                    if (countryName == null) {
                        countryName = "";
                    }
                    // The copy takes the country list from the captured success data. When
                    // StringsKt.H is true for the looked-up name, state.countryName is kept;
                    // otherwise the found name replaces it.
                    return EditorState.copy$default(state, false, null, null, null, (List) countries.getData(), false, 0, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, StringsKt.H(countryName) ? state.countryName : countryName, null, null, false, null,
                            520093647);
                }
        }
    }
}
