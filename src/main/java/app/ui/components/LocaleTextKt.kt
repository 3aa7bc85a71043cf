/*
 * Shows a Material 3 date picker with a tappable button beneath it, inside a full-width bordered
 * card with 16dp side padding. The button's label comes from the caller's content slot, and
 * tapping it calls onLocaleChange.
 */
package app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppShapes

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocalizedLabel(
    onLocaleChange: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // The picker state is remembered, so the selected date survives recomposition. It is never
    // read back or passed out of this composable.
    val datePickerState = rememberDatePickerState()
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .border(1.dp, AppColors.border, AppShapes.card),
        shape = AppShapes.card,
        color = AppColors.surface
    ) {
        Column {
            DatePicker(state = datePickerState)
            // The callback takes no arguments, so nothing from the picker reaches the caller
            // through it.
            TextButton(onClick = onLocaleChange) {
                content()
            }
        }
    }
}
