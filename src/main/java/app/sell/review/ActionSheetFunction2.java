package app.sell.review;

import app.buycrypto.navigation.PayoutState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of one AlraRexConfirmScreen call. The trailing constructor int is discarded, and the
 * call always passes a fixed flag value of 1.
 */
public final class ActionSheetFunction2 implements Function2 {
    public final PayoutState.Content content;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function1 callback;
    public final Function0 fourthAction;

    public ActionSheetFunction2(PayoutState.Content content, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function0 function04, int i10) {
        this.content = content;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.callback = function1;
        this.fourthAction = function04;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The callback sits between the third and fourth actions, matching the AlraRexConfirmScreen
        // parameter order.
        AlraRexFormKt.AlraRexConfirmScreen(this.content, this.firstAction, this.secondAction, this.thirdAction, this.callback, this.fourthAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
