/*
 * Two callbacks share one stored string b and a selector a. Selector 0 passes the argument and b
 * to w_2.e. Any other selector returns a copy of a WithdrawState.Content in which b is supplied at
 * the twenty-third position after the state, with the two trailing ints given to copy$default.
 */
package app.ui.components;

import app.withdrawal.ui.WithdrawState;
import j1.w_2;
import j1.z_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateCopyLambda implements Function1 {
    public final int a;
    public final String b;

    public StateCopyLambda(String str, int i) {
        this.a = i;
        this.b = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                z_2 receiver = (z_2) obj;
                w_2.e(receiver, this.b);
                return Unit.INSTANCE;
            default:
                WithdrawState.Content contentState = (WithdrawState.Content) obj;
                // Unlike case 0, this branch returns the new Content object rather than Unit.
                return WithdrawState.Content.copy$default(contentState, null, null, null, null, null, null, null, null, null, false, false, null, null, null, false, null, false, false, false, null, null, false, this.b, null, null, null, null, false, false, 0, false, false, false, null, -8519681, 7);
        }
    }
}
