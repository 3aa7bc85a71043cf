/*
 * Captures a click handler, a Modifier, a width, a height and two flag words, and on each call
 * runs ActionIconButtonKt.ActionIconButton again with them and the supplied Composer, returning
 * Unit.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SizedBoxLambda implements Function2 {

    public final Function0 onClick;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final int flags;
    public final int mask;

    public SizedBoxLambda(final Function0 function0, final Modifier modifier, final float width, final float height, final int flags, final int mask) {
        this.onClick = function0;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.flags = flags;
        this.mask = mask;

    }

    public final Object invoke(final Object obj, final Object obj2) {
        // The second argument is only null-checked, and its value is not read.
        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final Function0 _changed = this.onClick;
        final Modifier mod = this.modifier;
        final float tabs = this.width;

        final float _changed1 = this.height;
        // Bit 0 is set on the captured flags before updateChangedFlags, so 2 becomes 3, while mask
        // passes through as captured.
        final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        final int mask = this.mask;

        // Width and height go third and fourth, ahead of the Composer and both flag words.
        ActionIconButtonKt.ActionIconButton(_changed, mod, tabs, _changed1, composer, changedFlags, mask);

        return Unit.INSTANCE;

    }

}
