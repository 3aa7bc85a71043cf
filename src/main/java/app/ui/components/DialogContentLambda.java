/*
 * Stores every argument of AnimatedPanel.showDialog, including the modifier, the eighth boolean
 * and the settings object, and replays the call with a fresh Composer. Unlike ActionButtonContent,
 * nothing is fixed here: all thirteen leading values come from fields a through m, followed by the
 * float n. Flags o and p are converted before the call, and q is passed unchanged.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DialogContentLambda implements Function2 {
    public final Modifier a;
    public final boolean b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final boolean g;
    public final boolean h;
    public final boolean i;
    public final Function0 j;
    public final Function0 k;
    public final Function0 l;
    public final SelectionSheetSettings m;
    public final float n;
    public final int o;
    public final int p;
    public final int q;

    public DialogContentLambda(Modifier modifier, boolean z, String str, String str2, String str3, String str4, boolean z2, boolean z3, boolean z4, Function0 function0, Function0 function02, Function0 function03, SelectionSheetSettings insetsType, float f, int i, int i2, int i3) {
        this.a = modifier;
        this.b = z;
        this.c = str;
        this.d = str2;
        this.e = str3;
        this.f = str4;
        this.g = z2;
        this.h = z3;
        this.i = z4;
        this.j = function0;
        this.k = function02;
        this.l = function03;
        this.m = insetsType;
        this.n = f;
        this.o = i;
        this.p = i2;
        this.q = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerStartRestartGroup = (Composer) obj;
        ((Integer) obj2).getClass();
        // o gains bit 1 before conversion (o = 0 gives 1), while p is converted as stored. The two
        // results fill showDialog's two changed-flag positions.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.o | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.p);
        float f = this.n;
        int i = this.q;
        AnimatedPanel.showDialog(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, this.l, this.m, f, composerStartRestartGroup, iUpdateChangedFlags, iUpdateChangedFlags2, i);
        return Unit.INSTANCE;
    }
}
