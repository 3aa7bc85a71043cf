package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-calls PaginationUi.renderPagerItem with the captured modifier, sheetState, visible flag and
 * style.
 */
public final class ExpandableSectionContent implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final PaginationModel sheetState;
    public final boolean visible;
    public final B0.a_2 textStyle;
    public final int changedFlags;
    public final int defaultFlags;

    public ExpandableSectionContent(androidx.compose.ui.d_2 modifier, PaginationModel sheetState, boolean visible, B0.a_2 textStyle, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.visible = visible;
        this.textStyle = textStyle;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        t0.k_2 composer = (t0.k_2) composerArg;
        ((Number) changedArg).intValue();
        // changedFlags is sent with bit 0 set, so 2 becomes 3. The incoming changed argument is
        // unboxed and ignored.
        PaginationUi.renderPagerItem(this.modifier, this.sheetState, this.visible, this.textStyle, composer, C7.d_2.q(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
