/*
 * Serves two callbacks that share a text and two state holders. Variant 0 runs on a text layout
 * result and, only while expandedState holds false, writes into overflowState whether the
 * collapsed text is cut off. Any other variant passes c0.C_2.d a FundsOnHoldActionButton, wrapped
 * in B0.a_2, that gets the same text and both states.
 */
package app.ui.components;

import android.text.Layout;

import java.util.ArrayList;

import app.holds.ui.FundsOnHoldActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TextOverflowChecker implements Function1 {
    public final int variant;
    public final String text;
    public final t0.k0_2 expandedState;
    public final t0.k0_2 overflowState;

    public TextOverflowChecker(String text, t0.k0_2 expandedState, t0.k0_2 overflowState, int variant) {
        this.variant = variant;
        this.text = text;
        this.expandedState = expandedState;
        this.overflowState = overflowState;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean overflows = true;
        String str = this.text;
        switch (this.variant) {
            case 0:
                {
                    // While collapsed, the text overflows when it needs more than three lines
                    // or the third line is ellipsized or ends before the text does.
                    l1.F_2 layoutResult = (l1.F_2) obj;
                    // While expanded, overflowState is left as it was, so the last collapsed
                    // result stays in effect.
                    if (!(Boolean) this.expandedState.getValue()) {
                        int length = str.length();
                        // Empty text, or text for which StringsKt.H is true, counts as not
                        // overflowing.
                        if (!StringsKt.H(str) && length != 0) {
                            l1.k_2 paragraph = layoutResult.b;
                            int lineCount = paragraph.f;
                            // More than three lines, or a true layoutResult.d(), keeps overflows
                            // at its initial true.
                            if (lineCount <= 3 && !layoutResult.d()) {
                                if (lineCount >= 3) {
                                    paragraph.k(2);
                                    ArrayList paragraphInfos = paragraph.h;
                                    l1.n_2 paragraphInfo = (l1.n_2) paragraphInfos.get(l1.m_2.b(2, paragraphInfos));
                                    Layout layout = paragraphInfo.a.d.e;
                                    m1.D_2 layoutDefaults = m1.G_2.a;
                                    // Overflow is cleared only for a third line with no ellipsis
                                    // whose layoutResult.e(2, false) reaches the text length. For
                                    // a 120-character text, 120 clears it and 95 leaves it true.
                                    if (layout.getEllipsisCount(2 - paragraphInfo.d) <= 0 && layoutResult.e(2, false) >= length) {
                                        overflows = false;
                                    }
                                } else {
                                    // One or two lines never overflow.
                                    overflows = false;
                                }
                            }
                        } else {
                            overflows = false;
                        }
                        this.overflowState.setValue(overflows);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    c0.C_2 lazyListScope = (c0.C_2) obj;
                    FundsOnHoldActionButton fundsOnHoldActionButton = new FundsOnHoldActionButton(str, this.expandedState, this.overflowState);
                    c0.C_2.d(lazyListScope, null, new B0.a_2(true, 44308550, fundsOnHoldActionButton), 3);
                    return Unit.INSTANCE;
                }
        }
    }
}
