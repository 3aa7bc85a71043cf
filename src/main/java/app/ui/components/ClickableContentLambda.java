/*
 * Keeps the arguments of a PaginationBar.showPager call and replays it when Compose invokes the
 * lambda with a Composer, returning Unit. The changed flags come from a fixed value instead of a
 * field.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ClickableContentLambda implements Function2 {
    public final int a;
    public final int b;
    public final Function0 c;
    public final Function0 d;
    public final Function1 e;
    public final Modifier f;
    public final boolean g;

    public ClickableContentLambda(int i, int i2, Function0 function0, Function0 function02, Function1 function1, Modifier modifier, boolean z, int i3) {
        this.a = i;
        this.b = i2;
        this.c = function0;
        this.d = function02;
        this.e = function1;
        this.f = modifier;
        this.g = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags start from the constant 196609 on every call, so they do not vary with the
        // captured values.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(196609);
        Modifier modifier = this.f;
        boolean z = this.g;
        PaginationBar.showPager(this.a, this.b, this.c, this.d, this.e, modifier, z, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
