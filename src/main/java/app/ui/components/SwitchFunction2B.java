/*
 * Replays one of three composable calls with a caller-supplied Composer, using five shared Object
 * slots that each branch casts back. The first constructor always produces kind 1. The second
 * takes kind as a parameter, and it is the only way to build kind 0 or a default-branch instance.
 * Neither constructor stores its int flag parameter: invoke uses 0 | 1 for the first two branches
 * and the constant 1572871 for the last.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import app.payment.ui.PaymentRequestDetailScreenKt;
import app.paymentrequest.PaymentRequest;
import app.selriro.ui.SelriRoScreenKt2;
import app.withdrawal.ui.WithdrawState;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;
import runtime.Composer;

/**
 * Kind 0 renders TabBar, kind 1 renders SelriRoScreen, and any other kind renders
 * showBottomAction. The five Object fields change meaning with kind.
 */
public final class SwitchFunction2B implements Function2 {
    /**
     * Only 0 and 1 have their own branches, and every other value runs the payment-request bottom
     * action.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object scopeArg;

    /**
     * The parameters go into fields in the order SelriRoScreen reads them back, with the modifier
     * stored in scopeArg.
     */
    public SwitchFunction2B(WithdrawState step, SelriRoViewModel viewModel, Function0 onDismiss, Function0 onContinueToConfirm, Modifier.Companion modifier, int i) {
        this.kind = 1;
        this.firstArg = step;
        this.secondArg = viewModel;
        this.thirdArg = onDismiss;
        this.fourthArg = onContinueToConfirm;
        this.scopeArg = modifier;
    }

    /**
     * The kind 1 branch casts secondArg to SelriRoViewModel, so kind 1 instances must come from
     * the other constructor.
     */
    public SwitchFunction2B(Object scopeArg, Object firstArg, Function1 secondArg, Object thirdArg, Object fourthArg, int changedFlags, int kind) {
        // scopeArg is the TabBar modifier for kind 0 but the PaymentRequest for the default
        // branch, so callers must pass values that match the kind they choose.
        this.kind = kind;
        this.scopeArg = scopeArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(0 | 1);
                // For this branch firstArg must be an ExchangeSource, secondArg a Function1,
                // thirdArg CardColors and fourthArg CardDimens.
                TabBarComposables.TabBar((Modifier.Companion) this.scopeArg, (ExchangeSource) this.firstArg, (Function1) this.secondArg, (CardColors) this.thirdArg, (CardDimens) this.fourthArg, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = ChangedFlags.updateChangedFlags(0 | 1);
                SelriRoScreenKt2.SelriRoScreen((WithdrawState) this.firstArg, (SelriRoViewModel) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, (Modifier.Companion) this.scopeArg, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // No flags are stored for this branch, so a fixed value is passed on every call.
                int iUpdateChangedFlags3 = ChangedFlags.updateChangedFlags(1572871);
                // Here firstArg and fourthArg must be Function0, and secondArg and thirdArg must
                // be Function1. A mismatch throws ClassCastException only when invoke runs.
                PaymentRequestDetailScreenKt.showBottomAction((PaymentRequest) this.scopeArg, (Function0) this.firstArg, (Function1) this.secondArg, (Function1) this.thirdArg, (Function0) this.fourthArg, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
