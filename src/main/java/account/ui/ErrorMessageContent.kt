/*
 * Supplies error-message text for a row slot, read from a string resource.
 */
package account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
internal fun RowScope.ErrorMessageContent() {
    Text(
        text = stringResource(2131951802),
    )
}
