/*
 * Restart lambda shared by three composables: the sell review content, the deposit confirmation
 * and the app-lock shell host. Each constructor fixes variant and parks its arguments in untyped
 * shared fields. invoke casts those fields back to the types that variant's constructor accepted,
 * then replays the call with the received composer. The int argument of invoke is unboxed and
 * ignored, and the trailing constructor ints are not stored.
 */
package app.sell.review;

import androidx.compose.ui.Modifier;
import app.buycrypto.navigation.PayoutState;
import app.applock.shell.AppLockShellHostKt;
import app.applock.shell.AppLockShellState;
import app.deposit.review.DepositScreenKt;
import deposit.state.DepositUiState;
import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel;
import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenFunction2 implements Function2 {
    // Selects which screen this instance restarts; set by the constructor used.
    public final int variant;
    /**
     * Screen model: PayoutState.Content, DepositUiState or AppLockViewModel, depending on variant.
     */
    public final Object model;
    /**
     * A Function0 for variants 0 and 1; the AppLockShellState for variant 2.
     */
    public final Object first;
    /**
     * A Function0 for variants 0 and 1; the Activity for variant 2.
     */
    public final Object second;
    public final Function1 callback;
    /**
     * A Modifier for variants 0 and 1; the androidx.fragment.app.l_2 value for variant 2.
     */
    public final Object container;

    public ScreenFunction2(DepositUiState depositUiState, Function0 function0, Function0 function02, Function1 function1, Modifier modifier, int i2) {
        this.variant = 1;
        this.model = depositUiState;
        this.first = function0;
        this.second = function02;
        this.callback = function1;
        this.container = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t0.k_2 composer;
        switch (this.variant) {
            case 0:
                composer = (t0.k_2) obj;
                ((Number) obj2).intValue();
                // ReviewContent takes the callback before the second action, so the arguments are
                // ordered differently from the deposit case.
                SellReviewContentKt.ReviewContent((PayoutState.Content) this.model, (Function0) this.first, this.callback, (Function0) this.second, (Modifier) this.container, composer, C7.d_2.q(1));
                return Unit.INSTANCE;
            case 1:
                composer = (t0.k_2) obj;
                ((Number) obj2).intValue();
                DepositScreenKt.DepositConfirmation((DepositUiState) this.model, (Function0) this.first, (Function0) this.second, this.callback, (Modifier) this.container, composer, C7.d_2.q(1));
                return Unit.INSTANCE;
            default:
                composer = (t0.k_2) obj;
                ((Number) obj2).intValue();
                AppLockShellHostKt.AppLockShellHost((AppLockViewModel) this.model, (AppLockShellState) this.first, (Activity) this.second, (androidx.fragment.app.l_2) this.container, this.callback, composer, C7.d_2.q(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Review content variant; unlike the deposit constructor, it takes the callback before the
     * second Function0.
     */
    public ScreenFunction2(PayoutState.Content content, Function0 function0, Function1 function1, Function0 function02, Modifier modifier, int i2) {
        this.variant = 0;
        this.model = content;
        this.first = function0;
        this.callback = function1;
        this.second = function02;
        this.container = modifier;
    }

    public ScreenFunction2(AppLockViewModel appLockViewModel, AppLockShellState appLockShellState, Activity activity, androidx.fragment.app.l_2 fragmentHost, Function1 function1, int i2) {
        this.variant = 2;
        this.model = appLockViewModel;
        this.first = appLockShellState;
        this.second = activity;
        this.container = fragmentHost;
        this.callback = function1;
    }
}
