/*
 * Serves three Function2 roles, one per constructor. Kinds 0 and 2 replay a composable call (the
 * details section and the status icon) with a caller-supplied Composer. Kind 1 is a pointer
 * callback that turns a touch x position into the nearest chart time and reports it. The three
 * Object fields are cast differently in each branch. The changedFlags constructor parameters are
 * not stored, and the composable branches use fixed flag values.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import app.chart.ChartOverviewPlotLayout;
import account.AccountStatus;
import app.deposit.review.ComposeItems;
import geometry.Offset;
import pointer.PointerInputChange;
import pointer.PointerInputScope;
import recompose.ChangedFlags;
import runtime.Composer;
import runtime.internal.ComposableLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchFunction2 implements Function2 {
    public final int kind;
    public final Object subject;
    public final Object modifierOrSize;
    public final Object payload;

    /**
     * changedFlags is not kept, and invoke always passes 384 | 1, which is 385.
     */
    public SwitchFunction2(List entries, Modifier.Companion modifier, ComposableLambda elementContent, int changedFlags) {
        this.kind = 0;
        this.subject = entries;
        this.modifierOrSize = modifier;
        this.payload = elementContent;
    }

    public SwitchFunction2(ChartOverviewPlotLayout chartOverviewPlot, PointerInputScope size, Function1 onTimeSelected) {
        this.kind = 1;
        this.subject = chartOverviewPlot;
        this.modifierOrSize = size;
        this.payload = onTimeSelected;
    }

    /**
     * fiatCurrency goes into payload and modifier into modifierOrSize, matching the casts in the
     * default branch.
     */
    public SwitchFunction2(AccountStatus setStatus, String fiatCurrency, Modifier.Companion modifier, int changedFlags) {
        this.kind = 2;
        this.subject = setStatus;
        this.payload = fiatCurrency;
        this.modifierOrSize = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(384 | 1);
                StatusComponentsKt.DetailsSection((List) this.subject, (Modifier.Companion) this.modifierOrSize, (ComposableLambda) this.payload, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                PointerInputChange pointerInput = (PointerInputChange) obj;
                Offset it = (Offset) obj2;
                // Only the x coordinate of the change's position is used to find a time.
                float fD = Offset.getX(pointerInput.position);
                // the width sits in the upper 32 bits of the packed size
                float f = (int) (((PointerInputScope) this.modifierOrSize).getSize() >> 32);
                // The touch x and the plot width both go to findNearestTime. A null result skips
                // the callback, so nothing is reported when no time is found.
                Long lIgnoreError = ((ChartOverviewPlotLayout) this.subject).findNearestTime(fD, f);
                if (lIgnoreError != null) {
                    ((Function1) this.payload).invoke(lIgnoreError);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // 0 | 1 sets only the lowest bit for the status icon call.
                int iUpdateChangedFlags2 = ChangedFlags.updateChangedFlags(0 | 1);
                ComposeItems.drawStatusIcon((AccountStatus) this.subject, (String) this.payload, (Modifier.Companion) this.modifierOrSize, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
