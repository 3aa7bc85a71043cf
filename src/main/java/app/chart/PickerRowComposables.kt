/*
 * Shares one composable that renders a ChartSourceOption as a text row showing its label and
 * whether it is selected.
 */
package app.chart

import androidx.compose.runtime.Composable
import app.ui.components.TextFieldLayout

internal object PickerRowComposables {
    val chartSourceOptionLabel: @Composable (ChartSourceOption<*>, Boolean) -> Unit =
        { option, selected -> TextFieldLayout(text = option.label, selected = selected) }
}
