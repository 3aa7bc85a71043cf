/*
 * Maps every sample in chartData to a point in the draw area. The points are then joined with a
 * Path in lineColor, or the only point is handed to O0.e_2.I when there is just one. selectedIndex
 * is read during drawing. A valid index adds a guide line from the top to the bottom at that
 * point's x, in a color derived from the highlight, plus two marks in the highlight and line
 * colors. Points are recomputed on each invocation from the current width and height.
 */
package app.ui.components;

import java.util.ArrayList;

import app.ui.theme.AppColors;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;

/**
 * Draws the chart line from the ChartLayout chartData and marks the point at selectedIndex when one is set.
 */
public final class PairGroupingMapper implements Function1 {
    public final ChartLayout chartData;
    public final long lineColor;
    public final MutableState selectedIndex;

    public PairGroupingMapper(ChartLayout chartData, long lineColor, MutableState selectedIndex) {
        this.chartData = chartData;
        this.lineColor = lineColor;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object arg) {
        DrawScope drawScope = (DrawScope) arg;
        float width = L0.i_2.d(O0.e_2.b(drawScope));
        float height = L0.i_2.b(O0.e_2.b(drawScope));
        ChartLayout chartData = this.chartData;
        int length = chartData.getTimes().length;
        ArrayList list = new ArrayList<>(length);
        // x comes from chartData.xOf for each index, and y is flipped so larger values sit higher.
        // A normalized value of 0.25 gives y at 0.75 of the height, while a flat series uses 0.75
        // and lands at a quarter of the height.
        for (int i = 0; i < length; i++) {
            float x = chartData.xOf(width, i);
            double max = chartData.getMaxVal();
            double min = chartData.getMinVal();
            // A flat series is drawn at a fixed height, otherwise the value is normalized to the range
            long point = OffsetKt.Offset(x,
                    (1.0F - (max == min ? 0.75F : (float) ((chartData.getValues()[i] - min) / chartData.getRange()))) * height);
            list.add(new L0.d_2(point));
        }
        int size = list.size();
        long lineColor = this.lineColor;
        // Precondition: chartData has at least one time. With no samples, the else branch runs and
        // CollectionsKt.first throws NoSuchElementException.
        if (size == 1) {
            O0.e_2.I(drawScope, lineColor, O0.e_2.Z0(drawScope, 3), ((L0.d_2) CollectionsKt.first(list)).a, null, 120);
        } else {
            Path path = AndroidPath_androidKt.Path();
            path.moveTo(L0.d_2.d(((L0.d_2) CollectionsKt.first(list)).a), L0.d_2.e(((L0.d_2) CollectionsKt.first(list)).a));
            int pointCount = list.size();
            // Each later point adds a straight segment from the previous one, in index order.
            for (int i = 1; i < pointCount; i++) {
                path.lineTo(L0.d_2.d(((L0.d_2) list.get(i)).a), L0.d_2.e(((L0.d_2) list.get(i)).a));
            }
            O0.e_2.C(drawScope, path, lineColor, 0.0F, O0.i_2.a(O0.e_2.Z0(drawScope, (float) 1.5), 0.0F, 1, 1, null, 18), 52);
        }
        // A null selection skips the whole highlight block.
        Number value = (Integer) selectedIndex.getValue();
        if (value != null) {
            // When CollectionsKt.getOrNull gives null for the index, no highlight is drawn.
            L0.d_2 selected = (L0.d_2) CollectionsKt.getOrNull(list, value.intValue());
            if (selected != null) {
                long highlight = AppColors.getHighlight();
                // The guide color is produced by M0.A_2.b from the highlight color and 0.2.
                long guideColor = M0.A_2.b(highlight, 0.2F);
                long position = selected.a;
                O0.e_2.F0(drawScope, guideColor, OffsetKt.Offset(L0.d_2.d(position), 0.0F),
                        OffsetKt.Offset(L0.d_2.d(position), height), O0.e_2.Z0(drawScope, 1), 0, null, 496);
                // The highlight-colored mark of size 4 is drawn first and the line-colored mark of
                // size 2.5 after it, so the smaller mark lies on top.
                O0.e_2.I(drawScope, highlight, O0.e_2.Z0(drawScope, 4), position, null, 120);
                O0.e_2.I(drawScope, lineColor, O0.e_2.Z0(drawScope, (float) 2.5), position, null, 120);
            }
        }
        return Unit.INSTANCE;
    }
}
