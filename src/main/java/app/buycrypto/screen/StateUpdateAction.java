/*
 * On each invoke, performs one fixed side effect on the captured target and returns Unit. Kinds 0
 * to 7 treat target as a MutableState. Kinds 0, 1, 2, 6 and 7 write false, kinds 3 and 4 write
 * true, and kind 5 goes through AccountEditAvatarScreenKt.setFlag with false. Any other kind
 * treats target as a BuyCryptoViewModel and launches an OnCheckoutSucceededContinuation on it.
 */
package app.buycrypto.screen;

import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel;
import com.lordavo.app.feature.buycrypto.viewmodel.OnCheckoutSucceededContinuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import account.ui.AccountEditAvatarScreenKt;
import runtime.MutableState;

public final class StateUpdateAction implements Function0 {
    public final int kind;
    /**
     * Its required type depends on kind, and a mismatch throws ClassCastException when invoke
     * casts it.
     */
    public final Object target;

    public StateUpdateAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((MutableState) target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                ((MutableState) target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                ((MutableState) target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                Boolean bool = Boolean.TRUE;
                ((MutableState) target).setValue(bool);
                return Unit.INSTANCE;
            case 4:
                Boolean bool2 = Boolean.TRUE;
                ((MutableState) target).setValue(bool2);
                return Unit.INSTANCE;
            case 5:
                AccountEditAvatarScreenKt.setFlag((MutableState) target, false);
                return Unit.INSTANCE;
            case 6:
                Boolean bool3 = Boolean.FALSE;
                ((MutableState) target).setValue(bool3);
                return Unit.INSTANCE;
            case 7:
                ((MutableState) target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                BuyCryptoViewModel $this$launch = (BuyCryptoViewModel) target;
                // getClass only forces a null check on the view model before launch. The
                // continuation is built with the view model and null.
                $this$launch.getClass();
                $this$launch.launch(new OnCheckoutSucceededContinuation($this$launch, null));
                return Unit.INSTANCE;
        }
    }
}
