/*
 * Turns a picked PickerRow into a Country. The row key is parsed as an int id, the first Country
 * in items with that id is looked up, and onSelect receives it unless dismissed is true.
 */
package app.chart;

import java.util.List;

import app.account.Country;
import app.ui.components.PickerRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemLookupLambda implements Function1 {
    public final List items;
    public final boolean dismissed;
    public final Function1 onSelect;

    public ItemLookupLambda(List items, boolean dismissed, Function1 onSelect) {
        this.items = items;
        this.dismissed = dismissed;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object value) {
        Integer id = kotlin.text.StringsKt.toIntOrNull(((PickerRow) value).getKey());
        // A key that does not parse as an int ends the call without selecting anything.
        if (id == null) return Unit.INSTANCE;
        int countryId = id;
        Country selected = null;
        for (Country country : (List<Country>) items) {
            if (country.getId() == countryId) {
                selected = country;
                break;
            }
        }
        // With no matching id, or with dismissed true, onSelect is not called; the result is Unit
        // either way.
        if (selected == null) return Unit.INSTANCE;
        if (!dismissed) onSelect.invoke(selected);
        return Unit.INSTANCE;
    }
}
