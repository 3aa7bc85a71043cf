/*
 * Replays PaginationUi.renderArrowButton with a stored int, color scheme and modifier each time
 * Compose calls it with a Composer. Field d holds the caller's changed flags. d | 1 is converted
 * on every call, so d = 4 is passed as 5 before updateChangedFlags.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.material3.ColorScheme;

public final class PaddedContentLambda implements Function2 {
    public final int a;
    public final ColorScheme b;
    public final Modifier c;
    public final int d;

    public PaddedContentLambda(int i, ColorScheme pagerState, Modifier modifier, int i2) {
        this.a = i;
        this.b = pagerState;
        this.c = modifier;
        this.d = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
        ColorScheme pagerState = this.b;
        Modifier modifier = this.c;
        PaginationUi.renderArrowButton(this.a, pagerState, modifier, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
