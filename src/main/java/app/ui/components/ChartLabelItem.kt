/*
 * Shows a time zone entry as a text field layout: the city is the text, "id (offset)" is the
 * label, and the selectable flag is passed on as the selected state.
 */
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
    TextFieldLayout(
        text = chart.city,
        selected = selectable,
        label = "${chart.id} (${chart.gmtOffset})",
        settings = pickerSettings,
    )
}
