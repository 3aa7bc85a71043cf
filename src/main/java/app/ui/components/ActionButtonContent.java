/*
 * Holds the arguments of one AnimatedPanel.showDialog call and repeats that call each time Compose
 * invokes it with a Composer, returning Unit. The constructor only stores values. invoke turns the
 * two captured flag words into changed-flag values before the call and passes the last int through
 * unchanged.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays AnimatedPanel.showDialog with captured arguments. The modifier, the eighth argument
 * (always true) and the insets (null) are fixed here, not taken from fields.
 */
public final class ActionButtonContent implements Function2 {
    public final boolean a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final boolean f;
    public final boolean g;
    public final Function0 h;
    public final Function0 i;
    public final Function0 j;
    public final float k;
    public final int l;
    public final int m;
    public final int n;

    /**
     * Stores the fourteen arguments in order: the float goes to k and the last three ints go to l,
     * m and n.
     */
    public ActionButtonContent(boolean z, String str, String str2, String str3, String str4, boolean z2, boolean z3, Function0 function0, Function0 function02, Function0 function03, float f, int i, int i2, int i3) {
        SelectionSheetSettings panelDefault = null;
        this.a = z;
        this.b = str;
        this.c = str2;
        this.d = str3;
        this.e = str4;
        this.f = z2;
        this.g = z3;
        this.h = function0;
        this.i = function02;
        this.j = function03;
        this.k = f;
        this.l = i;
        this.m = i2;
        this.n = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Example: l = 6 becomes 7 before updateChangedFlags, while m goes through
        // updateChangedFlags without the extra bit.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.l | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.m);
        Modifier.Companion companion = Modifier.Companion;
        SelectionSheetSettings insetsType = null;
        float f = this.k;
        // n is handed to showDialog as its final int argument without conversion.
        int i = this.n;
        AnimatedPanel.showDialog(companion, this.a, this.b, this.c, this.d, this.e, this.f, true, this.g, this.h, this.i, this.j, insetsType, f, composer, iUpdateChangedFlags, iUpdateChangedFlags2, i);
        return Unit.INSTANCE;
    }
}
