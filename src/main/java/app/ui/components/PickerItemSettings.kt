/*
 * Groups the sizing and styling values for one picker row: paddings and item spacing, the leading
 * square's width, height and corner radius with its icon size, the label and sub-label text
 * styles, the selected row's background, and a sub-label alpha.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class PickerItemSettings(
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val itemSpacing: Dp,
    val leadingSquareWidth: Dp,
    val leadingSquareHeight: Dp,
    val leadingSquareRadius: Dp,
    val leadingIconSize: Dp,
    val labelStyle: TextStyle,
    val selectedRowBackground: Color,
    val subLabelStyle: TextStyle,
    val subLabelAlpha: Float,
) {
    /**
     * Overrides the generated toString to list all eleven fields in declaration order under the
     * UexPickerItemSettings label.
     */
    override fun toString(): String =
        "UexPickerItemSettings(horizontalPadding=$horizontalPadding, verticalPadding=$verticalPadding, " +
            "itemSpacing=$itemSpacing, leadingSquareWidth=$leadingSquareWidth, " +
            "leadingSquareHeight=$leadingSquareHeight, leadingSquareRadius=$leadingSquareRadius, " +
            "leadingIconSize=$leadingIconSize, labelStyle=$labelStyle, " +
            "selectedRowBackground=$selectedRowBackground, subLabelStyle=$subLabelStyle, " +
            "subLabelAlpha=$subLabelAlpha)"
}
