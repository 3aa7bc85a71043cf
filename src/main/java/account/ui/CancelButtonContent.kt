/*
 * Supplies the label content for a cancel button as fixed, unlocalized text.
 */
package account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.CancelButtonContent() {
    Text(text = "Cancel")
}
