/*
 * Restart lambda that captures one ConfirmScreen call (payout content, three actions and an
 * enabled flag) and replays it with the Composer passed to invoke; the int argument is unboxed and
 * ignored.
 */
package app.sell.review;

import app.buycrypto.navigation.PayoutState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleAction2 implements Function2 {
    public final PayoutState.Content content;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final boolean enabled;

    /**
     * The trailing int is not stored.
     */
    public ToggleAction2(PayoutState.Content content, Function0 function0, Function0 function02, Function0 function03, boolean z10, int i10) {
        this.content = content;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.enabled = z10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The flag 1 sets the low changed bit, which Compose treats as a forced call, so the
        // replay is not skipped.
        AlraRexConfirmKt.ConfirmScreen(this.content, this.firstAction, this.secondAction, this.thirdAction, this.enabled, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
