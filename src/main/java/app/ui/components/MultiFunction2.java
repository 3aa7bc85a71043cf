package app.ui.components;

import chart.ChartOverviewSectionKt;
import currency.Currency;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import timezone.TimeZoneItem;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The variant picks the branch, and each branch expects different argument types.
 */
public final class MultiFunction2 implements Function2 {
    // Selects which of the merged lambdas this instance runs.
    public final int variant;

    // The index argument is ignored; instances built this way always run the chart lambda.
    public MultiFunction2(int i10) {
        this.variant = 1;
    }

    /**
     * The byte parameter only separates this constructor from the single-int one. It is the only
     * way to choose variants 0, 2 or 3.
     */
    public MultiFunction2(int i10, byte b10) {
        this.variant = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                TimeZoneItem timeZoneItem = (TimeZoneItem) obj;
                String str = (String) obj2;
                // The time zone matches if the query passes StringsKt.z against city, id or
                // gmtOffset. Checking stops at the first hit.
                return Boolean.valueOf(StringsKt.z(true, timeZoneItem.city, str) || StringsKt.z(true, timeZoneItem.id, str) || StringsKt.z(true, timeZoneItem.gmtOffset, str));
            case 1:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ChartOverviewSectionKt.ChartOverviewSection(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            case 2:
                Currency currency = (Currency) obj;
                String str2 = (String) obj2;
                // A currency matches on code or name, checked in that order.
                return Boolean.valueOf(StringsKt.z(true, currency.code, str2) || StringsKt.z(true, currency.name, str2));
            default:
                uf.b_2 type = (uf.b_2) obj;
                List list = (List) obj2;
                KSerializer serializer = Jf.n_2.a(type, Jf.n_2.e(Qf.f_2.a, list, true), new I4.d_2(1, list));
                // Null is returned when no serializer is found for the type and its argument list.
                if (serializer != null) {
                    return Kf.a_2.a(serializer);
                }
                return null;
        }
    }
}
