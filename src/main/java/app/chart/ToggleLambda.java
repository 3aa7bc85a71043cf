/*
 * Renders one of two composables from the same stored items, checked and modifier, chosen by kind.
 * Kind 0 calls ChartOverviewSectionKt2.ChartLegendRow with items as a List. Any other kind calls
 * VoucherScreensKtKt.showOfferCard with items as a HoldItemViewData. The caller must pick items to
 * match the kind.
 */
package app.chart;

import java.util.List;

import androidx.compose.ui.Modifier;
import app.hold.ui.HoldItemViewData;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.holds.ui.VoucherScreensKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    // Selects which composable invoke() renders.
    public final int kind;
    public final Object items;
    public final boolean checked;
    public final Modifier modifier;

    /**
     * The fourth int is not stored, and kind comes from the caller rather than being fixed by the
     * constructor.
     */
    public ToggleLambda(Object items, boolean checked, Modifier modifier, int unused, int kind) {
        this.kind = kind;
        this.items = items;
        this.checked = checked;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int k = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (k) {
            case 0: {
                // The constant works out to 385 (1, 128 and 256 combined) before
                // updateChangedFlags.
                int changed = RecomposeScopeImplKt.updateChangedFlags(0 | 1 | 128 | 256);
                boolean checked = this.checked;
                Modifier modifier = this.modifier;
                ChartOverviewSectionKt2.ChartLegendRow((List) this.items, checked, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                // This branch uses the constant 1 and passes a trailing 0 to showOfferCard.
                int changed = RecomposeScopeImplKt.updateChangedFlags(0 | 1);
                boolean checked = this.checked;
                // Only this branch narrows modifier to Modifier.Companion. A plain Modifier here throws
                // ClassCastException, and so does an items value that is not a HoldItemViewData.
                Modifier.Companion modifier = (Modifier.Companion) this.modifier;
                VoucherScreensKtKt.showOfferCard((HoldItemViewData) this.items, checked, modifier, composer, changed, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
