/*
 * Replays OtpInputKt.OtpInput with a captured text, a Function1 callback, a modifier, an int
 * style, enabled and loading flags, and two flag ints. The first flag int gets its lowest bit set
 * and passes through RecomposeScopeImplKt.updateChangedFlags. The second, changedFlags2, is
 * forwarded unchanged as the last argument.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposableParamsLambda implements Function2 {
    public final String text;
    public final Function1 onClick;
    public final Modifier modifier;
    public final int style;
    public final boolean enabled;
    public final boolean loading;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * The constructor order matches the OtpInput call, except that the Composer and the updated
     * flags are inserted after loading at invoke time.
     */
    public ComposableParamsLambda(String str, Function1 function1, Modifier modifier, int i,
            boolean z, boolean z2, int i2, int i3) {
        this.text = str;
        this.onClick = function1;
        this.modifier = modifier;
        this.style = i;
        this.enabled = z;
        this.loading = z2;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        boolean z = this.loading;
        int i = this.changedFlags2;
        OtpInputKt.OtpInput(this.text, this.onClick, this.modifier, this.style, this.enabled, z, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
