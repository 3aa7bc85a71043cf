/*
 * Stores the arguments of one ProgressBarKt.ProgressBar call and replays it with the composer
 * passed to invoke, so the bar can be redrawn as a restartable composable body. All fields are
 * final; size, strokeWidth and progress are floats and color and trackColor are longs, passed in
 * constructor order.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProgressIndicatorContent implements Function2 {
    public final Modifier modifier;
    public final float size;
    public final float strokeWidth;
    public final long color;
    public final long trackColor;
    public final float progress;
    public final int sizeFlags;
    public final int changed;
    public final int changedSize;

    public ProgressIndicatorContent(Modifier modifier, float size, float strokeWidth, long color, long trackColor, float progress, int sizeFlags, int changed, int changedSize) {
        this.modifier = modifier;
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.color = color;
        this.trackColor = trackColor;
        this.progress = progress;
        this.sizeFlags = sizeFlags;
        this.changed = changed;
        this.changedSize = changedSize;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only changed gets its low bit forced, so 8 becomes 9; sizeFlags goes in as a plain
        // argument before the composer, and changedSize goes in after the flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int sizeFlags = this.sizeFlags;
        int changedSize = this.changedSize;
        ProgressBarKt.ProgressBar(this.modifier, this.size, this.strokeWidth, this.color, this.trackColor, this.progress, sizeFlags, composer, updateChangedFlags, changedSize);
        return Unit.INSTANCE;
    }
}
