/*
 * Captures the twenty arguments of FormComposablesKt.SelectionField plus four int words and
 * replays that call when Compose invokes it with a Composer, returning Unit. The constructor does
 * nothing but store values. invoke derives the flag values on each call, so the stored ints stay
 * as the caller gave them.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.graphics.Color;
import androidx.compose.foundation.text.KeyboardActions;

public final class FormFieldLambda implements Function2 {
    public final String a;
    public final Function1 b;
    public final String c;
    public final Modifier d;
    public final boolean e;
    public final String f;
    public final boolean g;
    public final int h;
    public final int i;
    public final KeyboardActions j;
    public final boolean k;
    public final float l;
    public final int m;
    public final int n;
    public final boolean o;
    public final VisualTransformation p;
    public final Function0 q;
    public final Function2 r;
    public final long s;
    public final Color t;
    public final int u;
    public final int v;
    public final int w;
    public final int x;

    /**
     * Stores all twenty-four arguments in declaration order: the KeyboardActions argument lands in
     * j, the VisualTransformation in p, the long in s and the Color in t.
     */
    public FormFieldLambda(String str, Function1 function1, String str2, Modifier modifier, boolean z, String str3, boolean z2, int i, int i2, KeyboardActions buttonColors, boolean z3, float f, int i3, int i4, boolean z4, VisualTransformation rememberHelper, Function0 function0, Function2 composableLambda, long j, Color colorStop, int i5, int i6, int i7, int i8) {
        this.a = str;
        this.b = function1;
        this.c = str2;
        this.d = modifier;
        this.e = z;
        this.f = str3;
        this.g = z2;
        this.h = i;
        this.i = i2;
        this.j = buttonColors;
        this.k = z3;
        this.l = f;
        this.m = i3;
        this.n = i4;
        this.o = z4;
        this.p = rememberHelper;
        this.q = function0;
        this.r = composableLambda;
        this.s = j;
        this.t = colorStop;
        this.u = i5;
        this.v = i6;
        this.w = i7;
        this.x = i8;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // u gets bit 1 set before conversion, so u = 8 is converted as 9.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
        // v is converted as stored, without the extra bit, and fills SelectionField's second flag
        // position.
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.v);
        int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.w);
        Color colorStop = this.t;
        // x is passed as SelectionField's last int argument, after the two converted flag values.
        int i = this.x;
        FormComposablesKt.SelectionField(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, this.n, this.o, this.p, this.q, this.r, this.s, colorStop, composer, iUpdateChangedFlags, iUpdateChangedFlags2, i);
        return Unit.INSTANCE;
    }
}
