package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-calls PaginationUi.renderPagerContent with the captured fields. Unlike HeaderContent, it also
 * carries a modifier and defaultFlags.
 */
public final class FooterContent implements Function2 {
    public final PaginationModel sheetState;
    public final p0.t_2 route;
    public final androidx.compose.ui.d_2 modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public FooterContent(PaginationModel sheetState, p0.t_2 route, androidx.compose.ui.d_2 modifier, int changedFlags, int defaultFlags) {
        this.sheetState = sheetState;
        this.route = route;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t0.k_2 composer = (t0.k_2) composerArg;
        ((Number) changedArg).intValue();
        // changedFlags gets bit 0 set, and the caller's changed value is ignored.
        PaginationUi.renderPagerContent(this.sheetState, this.route, this.modifier, composer, C7.d_2.q(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
