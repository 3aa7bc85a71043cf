/*
 * Replays Banners.SlotCard with a stored composable slot, a modifier, two callbacks and a float
 * whenever Compose invokes it with a Composer. Field f holds changed flags that get bit 1 added
 * before conversion, and g is passed through as the final int.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ColumnContentLambda implements Function2 {
    public final ComposableLambdaImpl a;
    public final Modifier b;
    public final Function0 c;
    public final Function0 d;
    public final float e;
    public final int f;
    public final int g;

    public ColumnContentLambda(ComposableLambdaImpl slotValue, Modifier modifier, Function0 function0, Function0 function02, float f, int i, int i2) {
        this.a = slotValue;
        this.b = modifier;
        this.c = function0;
        this.d = function02;
        this.e = f;
        this.f = i;
        this.g = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Example: f = 2 is converted as 3.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f | 1);
        // SlotCard takes the slot as a Function4, so the stored ComposableLambdaImpl is cast to
        // that type at the call.
        ComposableLambdaImpl slotValue = this.a;
        float f = this.e;
        int i = this.g;
        Banners.SlotCard((kotlin.jvm.functions.Function4) slotValue, this.b, this.c, this.d, f, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
