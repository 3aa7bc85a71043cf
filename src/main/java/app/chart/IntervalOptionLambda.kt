/*
 * Draws one currency row for a picker, with the currency's icon on the left. The check mark is
 * added only when selectedIndex is non-null and equals the item's id. That check is made apart
 * from the separate selected flag.
 */
package app.chart

import androidx.compose.runtime.Composable
import app.ui.components.TextFieldLayout
import currency.Currency

class IntervalOptionLambda(val selectedIndex: Int?) {
    @Composable
    operator fun invoke(
        item: Currency,
        selected: Boolean
    ) {
        TextFieldLayout(
            item.displayName(),
            selected,
            trailing = if (selectedIndex != null && item.id == selectedIndex) PickerSheetComposables.selectedTrailing else null,
            leading = { LabelContent2(item).invoke() },
        )

    }
}
