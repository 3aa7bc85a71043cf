/*
 * Tests, ignoring case, whether text contains a query; used as a two-argument filter. Tag 0
 * matches a ChartSourceOption's label, and any other tag compares two strings directly.
 */
package app.chart;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class StringContainsPredicate implements Function2 {
    public final int type;

    public StringContainsPredicate(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                ChartSourceOption chartSourceOption = (ChartSourceOption) obj;
                String query = (String) obj2;
                // The third argument, true, makes the match ignore case, so the query "btc"
                // matches a label "BTC Chart".
                return Boolean.valueOf(StringsKt.contains(chartSourceOption.getLabel(), query, true));
            default:
                // Both arguments must be Strings here; anything else fails the cast.
                return Boolean.valueOf(StringsKt.contains((String) obj, (String) obj2, true));
        }
    }
}
