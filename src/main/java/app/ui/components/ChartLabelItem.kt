package app.ui.components

import androidx.compose.runtime.Composable
import app.ui.components.TextFieldLayout
import timezone.TimeZoneItem

@Composable
fun ChartLabelItem(
    chart: TimeZoneItem,
    selectable: Boolean,
    pickerSettings: PickerItemSettings,
) {
    // The description reads as the id followed by the GMT offset in parentheses.
    TextFieldLayout(
        itemLabel = chart.city,
        selectable = selectable,
        itemDescription = "${chart.id} (${chart.gmtOffset})",
        pickerSettings = pickerSettings,
    )
}
