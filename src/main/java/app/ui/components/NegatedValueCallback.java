/*
 * Calls the captured one-argument callback with the inverse of the stored boolean and returns
 * Unit.INSTANCE. For example, a stored true delivers FALSE.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NegatedValueCallback implements Function0 {
    public final boolean value;
    public final Function1 callback;
    public NegatedValueCallback(Function1 callback, boolean value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Boolean negated = !value;
        callback.invoke(negated);
        Object result = Unit.INSTANCE;
        return result;
    }
}
