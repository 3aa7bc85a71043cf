/*
 * Captures the arguments of one PaginationUi.renderPagerBar call and repeats that call when
 * invoked with a composer, returning Unit.INSTANCE.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.material3.ColorScheme;

public final class HeaderContent implements Function2 {
    public final ContentState sheetState;
    public final ColorScheme route;
    public final int changedFlags;

    public HeaderContent(ContentState sheetState, ColorScheme route, int changedFlags) {
        this.sheetState = sheetState;
        this.route = route;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only a single changed mask, with bit 0 set, follows the composer. No default mask is
        // captured or passed here.
        PaginationUi.renderPagerBar(this.sheetState, this.route, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
