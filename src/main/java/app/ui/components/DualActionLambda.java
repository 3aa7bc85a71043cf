/*
 * Runs one of two composables, chosen by kind, with the captured payload and content. Kind 0 calls
 * PriceRow with a BalanceChartPoint and a Modifier. Any other kind calls showVoucherSelectionSheet
 * with a HoldContent and a Function0. No flag word is captured, so both paths pass only bit 0
 * through updateChangedFlags.
 */
package app.ui.components;

import app.earnings.model.BalanceChartPoint;
import app.hold.ui.HoldContent;
import app.holds.ui.VoucherScreensKtKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualActionLambda implements Function2 {

    /**
     * Decides how payload and content are cast, and a mismatch throws ClassCastException when
     * invoke runs.
     */
    public final int kind;
    public final Object payload;
    public final Object content;

    /**
     * The first int is not stored; only kind, payload and content are kept.
     */
    public DualActionLambda(final int unused, final int kind, final Object payload, final Object content) {
        this.kind = kind;
        this.payload = payload;
        this.content = content;

    }

    public final Object invoke(final Object obj, final Object obj2) {

        switch (this.kind) {
            case 0: return this.invoke1(obj, obj2);
            default: return this.invoke2(obj, obj2);
        }

    }

    public final Object invoke1(final Object obj, final Object obj2) {

        // The second argument is only null-checked, and its value is otherwise ignored.
        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final BalanceChartPoint value = (BalanceChartPoint) this.payload;
        final Modifier item = (Modifier) this.content;
        final int _changed = RecomposeScopeImplKt.updateChangedFlags(1);

        PriceComponentsKt.PriceRow(value, item, composer, _changed);

        return Unit.INSTANCE;

    }

    public final Object invoke2(final Object obj, final Object obj2) {

        final Composer composer = (Composer) obj;
        ((Number) obj2).getClass();

        final HoldContent value = (HoldContent) this.payload;
        final Function0 snack = (Function0) this.content;
        final int _changed = RecomposeScopeImplKt.updateChangedFlags(1);

        VoucherScreensKtKt.showVoucherSelectionSheet(value, snack, composer, _changed);

        return Unit.INSTANCE;

    }

}
