/*
 * Keeps one set of PageLabelUi.showLabel inputs so Compose can invoke the label again with a new
 * Composer and get Unit back. Field i carries the caller's changed flags and j the trailing int.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

/**
 * Replays PageLabelUi.showLabel with the string, flag, label state, modifier, text style, long,
 * TextAlign value and float.
 */
public final class InputFieldLambda2 implements Function2 {
    public final String a;
    public final boolean b;
    public final PagerState c;
    public final Modifier d;
    public final TextStyle e;
    public final long f;
    public final TextAlign g;
    public final float h;
    public final int i;
    public final int j;

    /**
     * The PagerState parameter is stored in c and the TextAlign in g, and showLabel receives them
     * in those same positions.
     */
    public InputFieldLambda2(String str, boolean z, PagerState pageLabelState, Modifier modifier, TextStyle textStyle, long j, TextAlign semanticsAction, float f, int i, int i2) {
        this.a = str;
        this.b = z;
        this.c = pageLabelState;
        this.d = modifier;
        this.e = textStyle;
        this.f = j;
        this.g = semanticsAction;
        this.h = f;
        this.i = i;
        this.j = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // i gains bit 1 before updateChangedFlags, so i = 0 becomes 1; j goes through unchanged as
        // the final argument.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.i | 1);
        float f = this.h;
        int i = this.j;
        PageLabelUi.showLabel(this.a, this.b, this.c, this.d, this.e, this.f, this.g, f, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
