/*
 * Captures a title, an icon press callback and a modifier so that invoke can redraw
 * PickerButtons.IconLabel from a given Composer, ignoring its second argument. The dirty bits get
 * bit 0 set before updateChangedFlags.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeRenderer implements Function2 {
    public final String title;
    public final Function0 onIconPressed;
    public final Modifier.Companion modifier;
    public final int dirty;

    public ComposeRenderer(int dirty, Modifier.Companion modifier, String title, Function0 onIconPressed) {
        this.title = title;
        this.onIconPressed = onIconPressed;
        this.modifier = modifier;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.dirty | 1);
        // The call passes title, callback and then modifier, unlike the constructor, which takes
        // modifier first. The last argument is always 0.
        PickerButtons.IconLabel(this.title, this.onIconPressed, this.modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
