/*
 * Forwards one argument to a Function1 and then runs a Function0, returning Unit; both mode
 * branches do the same thing, so the value of mode does not change the outcome.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChainedCallback implements Function1 {
    public final int mode;
    public final Function1 first;
    public final Function0 second;

    public ChainedCallback(Function1 first, Function0 second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // first always runs before second, and if first throws, second is not run.
                this.first.invoke(obj);
                this.second.invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke(obj);
                this.second.invoke();
                return Unit.INSTANCE;
        }
    }
}
