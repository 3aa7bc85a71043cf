/*
 * Captures the arguments of one FormComposablesKt.SelectionDropdown call and repeats it with the
 * composer passed to invoke. Unlike most of the other content classes, it carries two changed
 * masks, and the call returns Unit.INSTANCE.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

public final class ListItemContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    /**
     * Typed Modifier.Companion, so it can only hold the empty companion modifier, not a chained
     * one.
     */
    public final Modifier.Companion modifier;
    public final boolean enabled;
    /**
     * elevation is a long here, and colors is a boxed Color object. Both go to SelectionDropdown
     * exactly as stored, sixth and seventh.
     */
    public final long elevation;
    public final Color colors;
    public final String icon;
    public final boolean selected;
    public final String badge;
    /**
     * title, subtitle, icon and badge are all Strings, so reordering them compiles. The call keeps
     * constructor order.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public ListItemContent(String title, String subtitle, Function0 onClick, Modifier.Companion modifier, boolean enabled, long elevation, Color colors, String icon, boolean selected, String badge, int changedFlags, int changedFlags2, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.elevation = elevation;
        this.colors = colors;
        this.icon = icon;
        this.selected = selected;
        this.badge = badge;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Both changed masks pass through updateChangedFlags, but only the first gets bit 0.
        FormComposablesKt.SelectionDropdown(this.title, this.subtitle, this.onClick, this.modifier, this.enabled, this.elevation, this.colors, this.icon, this.selected, this.badge, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
