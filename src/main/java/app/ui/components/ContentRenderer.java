package app.ui.components;

import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Replays a ProgressBarPreview call with the composer it is invoked with.
 */
public final class ContentRenderer implements Function2 {
    public final Modifier.Companion content;

    public ContentRenderer(Modifier.Companion modifier, int flags) {
        this.content = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed mask is always built from 1, and only the modifier is forwarded.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(1);
        ProgressBarKt.ProgressBarPreview(this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
