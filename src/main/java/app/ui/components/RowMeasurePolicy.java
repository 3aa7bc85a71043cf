/*
 * Serves two roles chosen by the constructor. Variant 0 is a measure function that fits a title
 * and a value into the incoming constraints, and variant 1 replays a
 * PaymentSectionKt.PaymentScreen call. The four Object slots hold different types per variant and
 * are cast back in invoke. In variant 0 the title is measured once and the value is first measured
 * for a same-line layout; only when the combined width is too large is a third, wrapped value slot
 * requested and measured under the title.
 */
package app.ui.components;

import java.util.List;

import app.channels.picker.PaymentSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RowMeasurePolicy implements Function2 {
    public final int variant;
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;

    /**
     * Note the crossed mapping: titleStyle goes in third and value in second, and invoke reads
     * them back in that same order.
     */
    public RowMeasurePolicy(String title, l1.K_2 titleStyle, String value, l1.K_2 valueStyle) {
        this.variant = 0;
        this.first = title;
        this.third = titleStyle;
        this.second = value;
        this.fourth = valueStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    // Puts title and value on one line when both fit, otherwise wraps the value below the title.
                    b1.r0_2 scope = (b1.r0_2) obj;
                    x1.b_2 constraints = (x1.b_2) obj2;
                    ClipboardItems.ClipTextContent titleContent = new ClipboardItems.ClipTextContent((String) this.first, (l1.K_2) this.third);
                    // Each slot is requested under its own key (title, value_same_line,
                    // value_wrapped), and only the first measurable of each list is measured.
                    b1.g0_2 titlePlaceable = ((b1.J_2) scope.p("title", new B0.a_2(true, -403565901, titleContent)).get(0))
                            .H(x1.b_2.b(0, 0, 0, 0, 14, constraints.a));
                    String value = (String) this.second;
                    l1.K_2 valueStyle = (l1.K_2) this.fourth;
                    ClipboardItems.ClipCopyRow sameLineContent = new ClipboardItems.ClipCopyRow(value, valueStyle);
                    b1.g0_2 sameLinePlaceable = ((b1.J_2) scope.p("value_same_line", new B0.a_2(true, 1083113952, sameLineContent)).get(0))
                            .H(x1.b_2.b(0, 0, 0, 0, 14, constraints.a));
                    float titleWidth = titlePlaceable.a_6;
                    // For example, if Z0(10) returns 30, a title 100 wide and a value 200 wide
                    // give 330. That total is then compared with x1.b_2.i of the constraints.
                    float totalWidth = scope.Z0(10) + titleWidth + sameLinePlaceable.a_6;
                    long packedConstraints = constraints.a;
                    b1.L_2 result;
                    if (totalWidth <= x1.b_2.i(packedConstraints)) {
                        // In the same-line case, the height is the taller placeable and the width
                        // is that same constraint value. CenteredPlacer gets both placeables, the
                        // height and the constraints.
                        int height = Math.max(titlePlaceable.b_5, sameLinePlaceable.b_5);
                        int width = x1.b_2.i(packedConstraints);
                        CenteredPlacer placer = new CenteredPlacer(titlePlaceable, height, sameLinePlaceable, constraints);
                        result = scope.j1(width, height, kotlin.collections.y_2.a, placer);
                    } else {
                        ClipboardItems.ClipWeightedRow wrappedContent = new ClipboardItems.ClipWeightedRow(value, valueStyle);
                        b1.J_2 wrappedMeasurable = (b1.J_2) scope.p("value_wrapped", new B0.a_2(true, -612715373, wrappedContent)).get(0);
                        long wrappedConstraints = constraints.a;
                        // Here x1.b_2.i of the constraints is the first argument to x1.b_2.b,
                        // whereas the two earlier measurements pass 0 in that position.
                        b1.g0_2 wrappedPlaceable = wrappedMeasurable.H(x1.b_2.b(x1.b_2.i(wrappedConstraints), 0, 0, 0, 14, wrappedConstraints));
                        int spacing = (int) scope.Z0(5);
                        // The stacked height is the title height, plus Z0(5) truncated to int,
                        // plus the wrapped height; for example 40 + 12 + 60 = 112.
                        int height = titlePlaceable.b_5 + spacing + wrappedPlaceable.b_5;
                        int width = x1.b_2.i(packedConstraints);
                        LayoutPlacementAction placer = new LayoutPlacementAction(titlePlaceable, wrappedPlaceable, spacing);
                        result = scope.j1(width, height, kotlin.collections.y_2.a, placer);
                    }
                    return result;
                }
            default:
                {
                    t0.k_2 composer = (t0.k_2) obj;
                    int flags = C7.d_2.q(1);
                    Function2 content = (Function2) this.third;
                    androidx.compose.ui.d_2.a_2 modifier = (androidx.compose.ui.d_2.a_2) this.fourth;
                    // The slots go back out in the order the constructor filled them. The
                    // constructor's trailing flags argument is not stored; the call uses the fixed
                    // value computed above.
                    PaymentSectionKt.PaymentScreen((List) this.first, (Function0) this.second, content, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    public RowMeasurePolicy(List items, Function0 onDismiss, Function2 content, androidx.compose.ui.d_2.a_2 modifier, int flags) {
        this.variant = 1;
        this.first = items;
        this.second = onDismiss;
        this.third = content;
        this.fourth = modifier;
    }
}
