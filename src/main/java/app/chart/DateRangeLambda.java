/*
 * Holds the arguments for one ChartOverviewSectionKt2.ChartCanvas call and replays them with the
 * Composer given to invoke, so the same canvas content can be composed again from stored values.
 */
package app.chart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DateRangeLambda implements Function2 {
    public final List items;
    public final Date date;
    public final Long timestamp;
    public final boolean showToday;
    public final boolean showLabels;
    public final boolean compact;
    public final Function1 onPick;
    public final int changedFlags;

    public DateRangeLambda(List items, Date date, Long timestamp, boolean showToday, boolean showLabels, boolean compact, Function1 onPick, int changedFlags) {
        this.items = items;
        this.date = date;
        this.timestamp = timestamp;
        this.showToday = showToday;
        this.showLabels = showLabels;
        this.compact = compact;
        this.onPick = onPick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        // The Integer argument is not read. ChartCanvas receives the stored changedFlags with its
        // low bit set and passed through updateChangedFlags; date and timestamp are passed as
        // stored, null included.
        ChartOverviewSectionKt2.ChartCanvas(items, date, timestamp, showToday, showLabels, compact, onPick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
