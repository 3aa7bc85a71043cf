/*
 * Captures the inputs of one UexLogoImage call so Compose can run it again later with a fresh
 * Composer. Field f carries the caller's changed flags and g the final int argument.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays UexLogoImageKt.UexLogoImage with the captured modifier, string, flag, float and long.
 */
public final class CoinDetailCard implements Function2 {
    public final Modifier a;
    public final String b;
    public final boolean c;
    public final float d;
    public final long e;
    public final int f;
    public final int g;

    public CoinDetailCard(Modifier modifier, String str, boolean z, float f, long j, int i, int i2) {
        this.a = modifier;
        this.b = str;
        this.c = z;
        this.d = f;
        this.e = j;
        this.f = i;
        this.g = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Example: f = 0 becomes 1 and f = 4 becomes 5 before updateChangedFlags, while g is
        // passed as is.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.f | 1);
        long j = this.e;
        int i = this.g;
        UexLogoImageKt.UexLogoImage(this.a, this.b, this.c, this.d, j, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
