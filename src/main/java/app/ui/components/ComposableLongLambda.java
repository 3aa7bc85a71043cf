/*
 * Replays UexViewEffectsKt.drawBackground on a captured BoxScope with a long id and an int index,
 * taking the Composer from the first invoke argument.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.foundation.layout.BoxScope;

public final class ComposableLongLambda implements Function2 {
    public final BoxScope holder;
    public final long id;
    public final int changedFlags;
    public final int index;

    public ComposableLongLambda(BoxScope holder, long j, int i, int i2) {
        this.holder = holder;
        this.id = j;
        this.changedFlags = i;
        this.index = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        long j = this.id;
        int i = this.index;
        // index goes last, after the updated flags, although the constructor takes the flags
        // before the index.
        UexViewEffectsKt.drawBackground(this.holder, j, composer, iUpdateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
