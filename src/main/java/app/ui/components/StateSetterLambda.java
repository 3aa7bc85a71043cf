/*
 * Writes into one MutableState, chosen by selector a. Case 0 stores the incoming String as is. Any
 * other selector treats the argument as a Boolean and resets the state to false only when it is
 * true.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class StateSetterLambda implements Function1 {
    public final int a;
    public final MutableState b;

    public StateSetterLambda(MutableState mutableState, int i) {
        this.a = i;
        this.b = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                String newUserId = (String) obj;
                this.b.setValue(newUserId);
                return Unit.INSTANCE;
            default:
                // A false argument leaves the state untouched, and a null one throws when unboxed.
                if ((Boolean) obj) {
                    this.b.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
