/*
 * Replays PaginationBar.showPageItem with a stored int, label string, flag and callback, using the
 * Composer that Compose passes in. e holds the changed flags, and e | 1 is converted each time, so
 * e = 0 is sent as 1.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TitledContentLambda2 implements Function2 {
    public final int a;
    public final String b;
    public final boolean c;
    public final Function0 d;
    public final int e;

    /**
     * Each argument goes to its field in order: a becomes showPageItem's first int and e the flag
     * word.
     */
    public TitledContentLambda2(int i, String str, boolean z, Function0 function0, int i2) {
        this.a = i;
        this.b = str;
        this.c = z;
        this.d = function0;
        this.e = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.e | 1);
        boolean z = this.c;
        Function0 function0 = this.d;
        String str = this.b;
        PaginationBar.showPageItem(this.a, str, z, function0, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
