/*
 * Returns a Row-scoped composable slot that renders PickerButtons.ToggleRow with the given checked
 * state, callback and enabled flag.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

fun toggleLambda(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean
): @Composable RowScope.() -> Unit = {
    PickerButtons.ToggleRow(
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled
    )
}
