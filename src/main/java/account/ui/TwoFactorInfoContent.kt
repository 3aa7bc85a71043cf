/*
 * Shows a two-line block with a title about requiring 2FA and a smaller caption below it, indented
 * from the start.
 */
package account.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

@Composable
internal fun TwoFactorInfoContent() {
    // Start padding sets the block apart from whatever comes before it in the parent layout.
    Column(modifier = Modifier.padding(start = 12.dp)) {
        Text(
            text = "Require 2FA for transactions",
            color = AppColors.textPrimary,
            style = TextStyles.title,
        )
        // The caption uses the theme's variant color and a 4dp top gap, unlike the title's fixed
        // app color.
        Text(
            text = "Additional security for sensitive operations",
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = TextStyles.caption,
        )
    }
}
