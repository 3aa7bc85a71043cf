/*
 * Draws a grid onto a DrawScope: seven evenly spaced horizontal lines across the plot area and one
 * vertical line per column. Every line uses AppColors.getGridLine() and a stroke width taken from
 * the density, and each is passed to O0.e_2.F0.
 */
package app.chart;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.ui.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class ChartGridLambda implements Function1<DrawScope, Unit> {
    public final int count;

    public ChartGridLambda(int count) {
        this.count = count;
    }

    @Override
    public final Unit invoke(DrawScope draw) {
        long gridColor = AppColors.getGridLine();
        // The plot area begins sectionGap density units down. The height below removes that gap
        // twice, and both sizes are floored at 1.
        long plotOffset = OffsetKt.Offset(0.0f, ChartOverviewSectionKt2.sectionGap * draw.getDensity());
        float plotWidth = RangesKt.coerceAtLeast(L0.i_2.d(O0.e_2.b(draw)), 1.0f);
        float plotHeight = RangesKt.coerceAtLeast(L0.i_2.b(O0.e_2.b(draw)) - ChartOverviewSectionKt2.sectionGap * draw.getDensity() * 2f, 1.0f);
        int rows = 7;
        // Clamping to two keeps columns - 1 nonzero. With a count of 1 the divisor would be 0, and
        // column 0 would get 0/0, a NaN x.
        int columns = count < 2 ? 2 : count;
        float strokeWidth = draw.getDensity();
        // horizontal grid lines
        for (int row = 0; row < rows; row++) {
            float y = L0.d_2.e(plotOffset) + plotHeight * ((float) row / ((float) rows - 1f));
            long start = OffsetKt.Offset(L0.d_2.d(plotOffset), y);
            long end = OffsetKt.Offset(L0.d_2.d(plotOffset) + plotWidth, y);
            O0.e_2.F0(draw, gridColor, start, end, strokeWidth, 0, null, 496);
        }
        // vertical lines, extended slightly above and below the plot area
        for (int column = 0; column < columns; column++) {
            float x = L0.d_2.d(plotOffset) + plotWidth * ((float) column / ((float) columns - 1f));
            long start = OffsetKt.Offset(x, L0.d_2.e(plotOffset) - ChartOverviewSectionKt2.tooltipRadius * draw.getDensity());
            long end = OffsetKt.Offset(x, L0.d_2.e(plotOffset) + plotHeight + ChartOverviewSectionKt2.tooltipRadius * draw.getDensity());
            O0.e_2.F0(draw, gridColor, start, end, strokeWidth, 0, null, 496);
        }
        return Unit.INSTANCE;
    }
}
