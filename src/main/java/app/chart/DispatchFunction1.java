/*
 * Holds two single-argument callbacks chosen by an int tag. Tag 0 maps a tap on the chart to the
 * nearest data time and reports it through the stored Function1. Any other tag fills a lazy row
 * with one filter tab per enum entry. The fields value and value2 are cast differently in each
 * branch.
 */
package app.chart;

import app.buycrypto.screen.ActionHandler;
import app.enums.EnumEntriesList;
import app.geometry.DensityScope;
import app.lambdas.ComposableLambda;
import app.layout.LayoutSize;
import app.lazylist.LazyListScope;
import notifications.NotificationsUiState;
import notifications2.FilterTabContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction1 implements Function1 {
    /**
     * 0 selects the chart-tap branch, and every other value selects the tab row branch.
     */
    public final int type;
    public final Object value;
    public final Object value2;
    /**
     * Receives the found time in branch 0 and is passed to each tab's content in the other branch;
     * it is called with a Long in one case and whatever FilterTabContent passes in the other.
     */
    public final Function1 onTabSelected;

    public DispatchFunction1(Object obj, Object obj2, Function1 function1, int i) {
        this.type = i;
        this.value = obj;
        this.value2 = obj2;
        this.onTabSelected = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                {
                    float x = DensityScope.getX(((DensityScope) obj).packedValue);
                    // The high 32 bits of the packed size
                    float width = (int) (((LayoutSize) this.value2).size() >> 32);
                    // Needs value to be the plot layout and value2 its size. Only a non-null time
                    // is reported, so taps far from any point are ignored.
                    Long nearestTime = ((ChartOverviewPlotLayout) this.value).findNearestTime(x, width);
                    if (nearestTime != null) {
                        this.onTabSelected.invoke(nearestTime);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    LazyListScope lazyTabRow = (LazyListScope) obj;
                    EnumEntriesList lazyContent = (EnumEntriesList) this.value;
                    // The tab count is the number of enum entries at this call, so every entry
                    // gets exactly one tab.
                    int iCount = lazyContent.count();
                    ActionHandler actionHandler = new ActionHandler(6, lazyContent);
                    // Every tab shares the same entries list, notifications UI state and selection
                    // callback; FilterTabContent chooses what each index shows.
                    FilterTabContent filterTabContent = new FilterTabContent(lazyContent, (NotificationsUiState) this.value2, this.onTabSelected);

                    LazyListScope.itemsDefault(lazyTabRow, iCount, actionHandler, new ComposableLambda(true, 2073126272, filterTabContent), 4);
                    return Unit.INSTANCE;
                }
        }
    }
}
