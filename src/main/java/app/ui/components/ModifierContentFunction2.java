/*
 * Restart lambda for PageLabelUi.showPlaceholders. It stores the modifier, pager state, position,
 * two sizes, changed bits and defaults mask, and replays the call with the Composer passed to
 * invoke.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModifierContentFunction2 implements Function2 {
    public final Modifier modifier;
    public final PagerState pagerState;
    public final int position;
    public final float firstSize;
    public final float secondSize;
    public final int changed;
    public final int defaults;

    public ModifierContentFunction2(Modifier modifier, PagerState pagerState, int i10, float f10, float f11, int i11, int i12) {
        this.modifier = modifier;
        this.pagerState = pagerState;
        this.position = i10;
        this.firstSize = f10;
        this.secondSize = f11;
        this.changed = i11;
        this.defaults = i12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only changed gets the low bit ORed in, so 0 becomes 1; defaults is passed as stored, so
        // omitted parameters keep their defaults.
        PageLabelUi.showPlaceholders(this.modifier, this.pagerState, this.position, this.firstSize, this.secondSize, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
