/*
 * Holds the modifier, two strings, Pair and long for one SplitLabelRow.SplitLabels call and runs
 * it again with a fresh Composer, returning Unit.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PairContentLambda implements Function2 {
    public final Modifier a;
    public final String b;
    public final String c;
    public final Pair d;
    public final long e;
    public final int f;
    public final int g;

    public PairContentLambda(Modifier modifier, String str, String str2, Pair pair, long j, int i, int i2) {
        this.a = modifier;
        this.b = str;
        this.c = str2;
        this.d = pair;
        this.e = j;
        this.f = i;
        this.g = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // f carries the caller's changed flags and gains bit 1, so f = 2 becomes 3; g is forwarded
        // unchanged as the final int.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f | 1);
        long j = this.e;
        int i = this.g;
        SplitLabelRow.SplitLabels(this.a, this.b, this.c, this.d, j, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
