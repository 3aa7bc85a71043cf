/*
 * Captures a row's modifier, two strings, an enabled flag and a Function1 change callback, and
 * forwards them on each invoke with the Composer taken from the first argument.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Re-runs UexcDialogsKt.showNeedUexcRow with the captured modifier, texts, flag and callback.
 */
public final class LabeledInputLambda implements Function2 {
    /**
     * Typed as Modifier.Companion, so only the bare companion modifier can be captured, not a
     * chained one.
     */
    public final Modifier.Companion modifier;
    public final String label;
    public final String hint;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final int changedFlags;

    public LabeledInputLambda(Modifier.Companion modifier, String str, String str2, boolean z,
                              Function1 onValueChange, int i) {
        this.modifier = modifier;
        this.label = str;
        this.hint = str2;
        this.enabled = z;
        this.onValueChange = onValueChange;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        boolean z = this.enabled;
        Function1 function1 = this.onValueChange;
        // The trailing 0 is a second flags value that is always zero. The captured flags get their
        // lowest bit set before RecomposeScopeImplKt.updateChangedFlags.
        UexcDialogsKt.showNeedUexcRow(this.modifier, this.label, this.hint, z, function1, composer, iUpdateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
