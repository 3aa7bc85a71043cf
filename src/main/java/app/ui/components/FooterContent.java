/*
 * Stores the arguments of one PaginationUi.renderPagerContent call and repeats it with the
 * composer passed to invoke, returning Unit.INSTANCE.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.material3.ColorScheme;

public final class FooterContent implements Function2 {
    public final ContentState sheetState;
    /**
     * Typed ColorScheme despite the name. It is passed second, between sheetState and modifier.
     */
    public final ColorScheme route;
    public final Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public FooterContent(ContentState sheetState, ColorScheme route, Modifier modifier, int changedFlags, int defaultFlags) {
        this.sheetState = sheetState;
        this.route = route;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed mask is the captured one with bit 0 set, normalized by updateChangedFlags.
        // defaultFlags follows unchanged.
        PaginationUi.renderPagerContent(this.sheetState, this.route, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
