package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-calls PaginationUi.renderPagerBar with the captured sheetState and route. No defaultFlags is
 * passed, and changedFlags gets bit 0 set.
 */
public final class HeaderContent implements Function2 {
    public final PaginationModel sheetState;
    public final p0.t_2 route;
    public final int changedFlags;

    public HeaderContent(PaginationModel sheetState, p0.t_2 route, int changedFlags) {
        this.sheetState = sheetState;
        this.route = route;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t0.k_2 composer = (t0.k_2) composerArg;
        ((Number) changedArg).intValue();
        PaginationUi.renderPagerBar(this.sheetState, this.route, composer, C7.d_2.q(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
