/*
 * Runs one of two actions with no arguments, chosen by the constructor that built the object. The
 * first sends an InputTarget holding text to the host, then emits label as a success toast through
 * the entry point reached from the application context. The second copies an AccountChangeResult
 * amount and a transfer type value into two MutableState holders. The field names only fit the
 * first constructor.
 */
package app.chart;

import android.content.Context;

import androidx.compose.ui.platform.m0_2;
import app.state.AccountChangeResult;
import app.state.WithdrawalTransferType;
import app.ui.components.StatusKind;
import app.channels.picker.PaymentSectionKt;
import entry.ToastEntryPoint;
import keys.ComposeStateKey;
import input.InputTarget;
import lookup.EntryPointLookup;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextActionLambda implements Function0 {
    // Selects which action invoke() runs; set by the constructor used.
    public final int kind;
    public final Object host;
    public final Object text;
    public final Object context;
    public final Object label;

    public ContextActionLambda(m0_2 host, String text, Context context, String label) {
        this.kind = 0;
        this.host = host;
        this.text = text;
        this.context = context;
        this.label = label;
    }

    /**
     * Here label and context hold MutableState objects: label receives the amount and context
     * receives the transfer type value.
     */
    public ContextActionLambda(AccountChangeResult host, WithdrawalTransferType text, MutableState label, MutableState context) {
        this.kind = 1;
        this.host = host;
        this.text = text;
        this.label = label;
        this.context = context;
    }

    @Override
    public Object invoke() {
        Object context = this.context;
        Object text = this.text;
        Object label = this.label;
        Object host = this.host;
        switch (kind) {
            case 0:
                ((m0_2) host).a(new InputTarget(6, (String) text, null));
                EntryPointLookup.get(((Context) context).getApplicationContext(), ToastEntryPoint.class).toastSink().emit((String) label, (StatusKind) StatusKind.SUCCESS);
                return Unit.INSTANCE;
            default:
                // amount is a boxed Integer and is stored into the state even when it is null.
                Integer amount = ((AccountChangeResult) host).amount;
                ComposeStateKey pool = PaymentSectionKt.pool;
                ((MutableState) label).setValue(amount);
                String typeValue = ((WithdrawalTransferType) text).value;
                ((MutableState) context).setValue(typeValue);
                return Unit.INSTANCE;
        }
    }
}
