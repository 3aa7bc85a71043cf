/*
 * Places two already-measured children in a PlacementScope: the start child at x zero and the end
 * child so its right edge meets a width derived from the stored constraints, each shifted down by
 * half the spare height.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

public final class CenteredPlacer implements Function1 {
    public final Placeable startItem;
    public final int containerHeight;
    public final Placeable endItem;
    public final Constraints constraints;

    public CenteredPlacer(Placeable startItem, int measuredHeight, Placeable endItem, Constraints constraints) {
        this.startItem = startItem;
        this.containerHeight = measuredHeight;
        this.endItem = endItem;
        this.constraints = constraints;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        // start item at the left edge, end item at the right edge, both centred vertically
        layout.place(this.startItem, 0, (this.containerHeight - this.startItem.getHeight()) / 2, 0.0F);
        layout.place(this.endItem, x1.b_2.i(this.constraints) - this.endItem.getWidth(), (this.containerHeight - this.endItem.getHeight()) / 2, 0.0F);
        return Unit.INSTANCE;
    }
}
