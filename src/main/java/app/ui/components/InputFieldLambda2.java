package app.ui.components;

import androidx.compose.ui.Modifier;

import C7.d_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import l1.K_2;
import t0.Composer;
import w1.h_2;

/**
 * Replays PageLabelUi.showLabel with the string, flag, label state, modifier, text style, long,
 * h_2 value and float.
 */
public final class InputFieldLambda2 implements Function2 {
    public final String a;
    public final boolean b;
    public final PageLabelState c;
    public final Modifier d;
    public final K_2 e;
    public final long f;
    public final h_2 g;
    public final float h;
    public final int i;
    public final int j;

    public InputFieldLambda2(String str, boolean z, PageLabelState pageLabelState, Modifier modifier, K_2 textStyle, long j, h_2 semanticsAction, float f, int i, int i2) {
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
        // i gets bit 0 set (i = 0 gives 1) before d_2.q; j is passed raw.
        int iUpdateChangedFlags = d_2.q(this.i | 1);
        float f = this.h;
        int i = this.j;
        PageLabelUi.showLabel(this.a, this.b, this.c, this.d, this.e, this.f, this.g, f, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
