package app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import measure.Placeable;
import unit.Constraints;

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
        Placeable.PlacementScope.place(layout, this.startItem, 0, (this.containerHeight - this.startItem.height) / 2);
        // The end item's right edge meets the maximum width, e.g. 360 - 24 = 336.
        Placeable.PlacementScope.place(layout, this.endItem, Constraints.getMaxWidth(this.constraints.value) - this.endItem.width, (this.containerHeight - this.endItem.height) / 2);
        return Unit.INSTANCE;
    }
}
