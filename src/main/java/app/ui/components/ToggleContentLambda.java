/*
 * Replays PaginationBar.showPageNumber with a stored int, two flags and a callback whenever
 * Compose invokes it with a Composer, returning Unit.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleContentLambda implements Function2 {
    public final int a;
    public final boolean b;
    public final boolean c;
    public final Function0 d;

    public ToggleContentLambda(int i, boolean z, boolean z2, Function0 function0, int i2) {
        this.a = i;
        this.b = z;
        this.c = z2;
        this.d = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flag word is the constant 1 on every call, independent of the captured values.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        boolean z = this.c;
        Function0 function0 = this.d;
        PaginationBar.showPageNumber(this.a, this.b, z, function0, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
