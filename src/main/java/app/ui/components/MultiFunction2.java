/*
 * Four two-argument lambdas merged behind one variant: 0 filters a time zone by a search text, 1
 * restarts the chart picker sheet preview, 2 filters a currency by a search text, and any other
 * value looks up a nullable serializer for a class and its type arguments. The filter variants
 * return a Boolean, the preview returns Unit, and the lookup returns a serializer or null.
 */
package app.ui.components;

import app.chart.ChartOverviewSectionKt;
import currency.Currency;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.modules.SerializersModuleKt;
import timezone.TimeZoneItem;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MultiFunction2 implements Function2 {
    // Selects which of the merged lambdas this instance runs.
    public final int variant;

    // The index argument is ignored; instances built this way always run the chart picker preview.
    public MultiFunction2(int i10) {
        this.variant = 1;
    }

    /**
     * The byte only tells this constructor apart; the int is used as the variant.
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
                // The time zone matches if the query is contained, ignoring case, in city, id or
                // gmtOffset. Checking stops at the first hit.
                return Boolean.valueOf(StringsKt.contains(timeZoneItem.getCity(), str, true) || StringsKt.contains(timeZoneItem.getId(), str, true) || StringsKt.contains(timeZoneItem.getGmtOffset(), str, true));
            case 1:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ChartOverviewSectionKt.PickerSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Currency currency = (Currency) obj;
                String str2 = (String) obj2;
                // Matches when code or name contains the query, ignoring case; for example, query
                // "us" matches code "USD", and the name is not checked once the code matches.
                return Boolean.valueOf(StringsKt.contains(currency.getCode(), str2, true) || StringsKt.contains(currency.getName(), str2, true));
            default:
                KClass type = (KClass) obj;
                List list = (List) obj2;
                KSerializer serializer = SerializersKt.parametrizedSerializerOrNull(type, SerializersKt.serializersForParameters(SerializersModuleKt.getEmptySerializersModule(), list, true), () -> ((KType) list.get(0)).getClassifier());
                // A serializer found for the type is made nullable before it is returned; no match
                // yields null.
                if (serializer != null) {
                    return BuiltinSerializersKt.getNullable(serializer);
                }
                return null;
        }
    }
}
