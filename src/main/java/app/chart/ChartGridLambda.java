package app.chart;

import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChartGridLambda implements Function1 {
    public final int count;

    public ChartGridLambda(int count) {
        this.count = count;
    }

    @Override
    public final Object invoke(Object value) {
        O0.e_2 draw = (O0.e_2) value;
        long gridColor = AppColors.gridLine;
        // Uses the same offset and plot size as the series drawing, so grid lines and series stay
        // aligned only while both compute them alike.
        long plotOffset = A2.d_2.b(0.0f, draw.Z0(ChartOverviewSectionKt2.sectionGap));
        float plotWidth = kotlin.ranges.d_2.a(L0.i_2.d(draw.b()), 1.0f);
        float plotHeight = kotlin.ranges.d_2.a(L0.i_2.b(draw.b()) - draw.Z0(ChartOverviewSectionKt2.sectionGap) * 2f, 1.0f);
        int rows = 7;
        // At least two columns, so columns - 1 below is never zero. A count of 0 or 1 still draws
        // both edges.
        int columns = count < 2 ? 2 : count;
        float strokeWidth = draw.Z0(1);
        // horizontal grid lines
        for (int row = 0; row < rows; row++) {
            // Seven rows divide the height into six bands, so row 3 lands at plotHeight * 0.5.
            float y = L0.d_2.e(plotOffset) + plotHeight * ((float) row / ((float) rows - 1f));
            long start = A2.d_2.b(L0.d_2.d(plotOffset), y);
            long end = A2.d_2.b(L0.d_2.d(plotOffset) + plotWidth, y);
            O0.e_2.F0(draw, gridColor, start, end, strokeWidth, 0, null, 496);
        }
        // vertical lines, extended slightly above and below the plot area
        for (int column = 0; column < columns; column++) {
            // Example: count 5 puts lines at 0, 0.25, 0.5, 0.75 and 1 of plotWidth, with the first
            // and last on the edges.
            float x = L0.d_2.d(plotOffset) + plotWidth * ((float) column / ((float) columns - 1f));
            long start = A2.d_2.b(x, L0.d_2.e(plotOffset) - draw.Z0(ChartOverviewSectionKt2.tooltipRadius));
            long end = A2.d_2.b(x, L0.d_2.e(plotOffset) + plotHeight + draw.Z0(ChartOverviewSectionKt2.tooltipRadius));
            O0.e_2.F0(draw, gridColor, start, end, strokeWidth, 0, null, 496);
        }
        return Unit.INSTANCE;
    }
}
