/*
 * Replays a call to UexcDialogsKt.showClickableLabel with the text, enabled flag and click
 * callback captured at construction, taking the Composer from the caller.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableBoolLambda implements Function2 {
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public ComposableBoolLambda(String str, boolean z, Function0 function0, int i) {
        this.text = str;
        this.enabled = z;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit on the captured flags before
        // RecomposeScopeImplKt.updateChangedFlags. The Integer second argument is unboxed, but its
        // value is not used.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        UexcDialogsKt.showClickableLabel(this.text, this.enabled, this.onClick, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
