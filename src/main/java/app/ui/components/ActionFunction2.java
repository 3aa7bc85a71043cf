/*
 * Restart lambda shared by three composables that take a modifier and a text: variant 0 replays
 * PageScreenKt.ImageThumbnail, 1 replays ReviewUi.showLabel, and any other value replays
 * DialogLayouts.EmptyState.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import app.savings.ui.DialogLayouts;
import app.withdraw.ui.ReviewUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionFunction2 implements Function2 {
    // Selects which composable this instance restarts.
    public final int variant;
    public final Modifier modifier;
    public final String text;

    /**
     * The first int is ignored; the second becomes the variant.
     */
    public ActionFunction2(int i10, int i11, Modifier modifier, String str) {
        this.variant = i11;
        this.modifier = modifier;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t0.k_2 composer = (t0.k_2) obj;
        ((Number) obj2).intValue();
        switch (this.variant) {
            case 0:
                // Every branch passes C7.d_2.q(7) first and the composer last, the same argument
                // order in all three calls.
                PageScreenKt.ImageThumbnail(C7.d_2.q(7), this.modifier, this.text, composer);
                return Unit.INSTANCE;
            case 1:
                ReviewUi.showLabel(C7.d_2.q(7), this.modifier, this.text, composer);
                return Unit.INSTANCE;
            default:
                DialogLayouts.EmptyState(C7.d_2.q(7), this.modifier, this.text, composer);
                return Unit.INSTANCE;
        }
    }
}
