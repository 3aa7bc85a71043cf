/*
 * No-argument callback chosen by kind. Kind 0 runs the wrapped action and returns Unit. Any other
 * kind passes the action to LiveChatUtil.b and returns that call's result.
 */
package app.deposit.review;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WrappedAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public WrappedAction(Function0 navigationAction, int i) {
        this.kind = i;
        this.action = navigationAction;
    }



    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                return LiveChatUtil.b(this.action);
        }
    }


}
