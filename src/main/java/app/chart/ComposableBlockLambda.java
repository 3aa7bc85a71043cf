/*
 * Captures the arguments of one FormScreen.renderFields call so that call can be run again with a
 * fresh Composer. invoke passes every stored value through unchanged except the flags.
 */
package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableBlockLambda implements Function2 {
    public final String text;
    public final String tag;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onIconClick;
    public final List items;
    public final float elevation;
    public final boolean checked;
    /**
     * Flag bits handed back to Compose: invoke sets the low bit and routes them through
     * RecomposeScopeImplKt.updateChangedFlags. defaultFlags goes through as stored.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableBlockLambda(String text, String tag, Function0 onClick, Function0 onLongClick, Function0 onIconClick, List items, float elevation, boolean checked, int changedFlags, int defaultFlags) {
        this.text = text;
        this.tag = tag;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onIconClick = onIconClick;
        this.items = items;
        this.elevation = elevation;
        this.checked = checked;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second invoke argument is not read. The composer argument must be a Composer or the
        // cast throws.
        FormScreen.INSTANCE.renderFields(text, tag, onClick, onLongClick, onIconClick, items, elevation, checked, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
