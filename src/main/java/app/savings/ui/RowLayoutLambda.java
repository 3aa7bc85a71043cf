/*
 * Placement step for a row: given a PlacementScope, it places each Placeable from the list in
 * iteration order and returns Unit. The x position accumulates across items, while each y depends
 * only on that item's own height.
 */
package app.savings.ui;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.Placeable;

public final class RowLayoutLambda implements Function1 {
    public final List items;
    public final int spacing;
    public final int containerHeight;

    /**
     * Parameter order differs from field order: spacing and containerHeight come first, items
     * last.
     */
    public RowLayoutLambda(final int spacing, final int containerHeight, final List items) {
        this.items = items;
        this.spacing = spacing;
        this.containerHeight = containerHeight;
    }

    @Override
    public final Object invoke(final Object scopeArg) {
        final Placeable.PlacementScope placementScope = (Placeable.PlacementScope)scopeArg;
        final Iterator iterator = this.items.iterator();
        int index = 0;
        int x = 0;
        // Places the items left to right with spacing between them, each centred vertically.
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            // index turns negative only after int overflow, and throwIndexOverflow then raises.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            final Placeable placeable = (Placeable)next;
            if (index > 0) {
                x += this.spacing;
            }
            // Example: spacing 8, containerHeight 40, heights 10 and 11, widths 20 and 30: the
            // first goes at (0, 15) and the second at (28, 14), since 29/2 truncates. An item
            // taller than the container gets a negative y.
            placementScope.placeRelative(placeable, x, (this.containerHeight - placeable.getHeight()) / 2, 0f);
            x += placeable.getWidth();
            ++index;
        }
        return Unit.INSTANCE;
    }
}
