/*
 * Lays out count rows in a PlacementScope. Each row pairs a start placeable at x zero with an end
 * placeable at x offsetA plus offsetB, and a running y stacks the rows downward.
 */
package app.ui.components;

import app.ui.theme.AppDimens;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

public final class ItemPlacer implements Function1 {
    /**
     * count must not exceed the length of startItems, endItems or sizes, or the get and index
     * calls in invoke throw.
     */
    public final int count;
    public final ArrayList startItems;
    public final ArrayList endItems;
    public final int offsetA;
    public final int offsetB;
    public final int[] sizes;
    public final MeasureScope density;

    public ItemPlacer(int count, ArrayList startItems, ArrayList endItems, int offsetA, int offsetB, int[] sizes, MeasureScope density) {
        this.count = count;
        this.startItems = startItems;
        this.endItems = endItems;
        this.offsetA = offsetA;
        this.offsetB = offsetB;
        this.sizes = sizes;
        this.density = density;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        int i = 0;
        for (int i2 = 0; i2 < this.count; i2++) {
            layout.place((Placeable) this.startItems.get(i2), 0, i, 0.0F);
            layout.place((Placeable) this.endItems.get(i2), this.offsetA + this.offsetB, i, 0.0F);
            // each row moves down by its size plus the row spacing
            int size = this.sizes[i2];
            float spacing = AppDimens.getRowSpacing();
            // With sizes [40, 30] and a spacing that converts to 8, the rows land at y 0 and y 48.
            // Spacing is added after the last row as well, but that final y is never used.
            i += O0.e_2.roundToPx(this.density, spacing) + size;
        }
        return Unit.INSTANCE;
    }
}
