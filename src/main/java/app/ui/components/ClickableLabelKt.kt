/*
 * Shows a label as the header of an always-expanded panel without a close button, with the
 * selected value beneath it; tapping goes to onClick.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

@Composable
fun ClickableLabel(
    label: String,
    selected: String,
    onClick: () -> Unit,
) {
    ExpandablePanel(showCloseButton = false, expanded = true, text = label, onClick = onClick) {
        // The 120 dp bottom padding leaves blank space below the selected value inside the panel.
        Text(
            text = selected,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.screenPadding)
                    .padding(bottom = 120.dp),
            style = TextStyles.titleMedium,
        )
    }
}
