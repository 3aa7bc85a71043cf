/*
 * Shows a faded "0" under an amount field while the amount string is empty, with the caller's
 * content drawn on top.
 */
package exchange.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

@Composable
private fun AmountPlaceholderContent(
    amount: String,
    content: @Composable () -> Unit,
) {
    // CenterEnd keeps both children right-aligned, matching the end-aligned placeholder text.
    Box(contentAlignment = Alignment.CenterEnd) {
        if (amount.isEmpty()) {
            Text(
                text = "0",
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.End,
                color = AppColors.textPrimary.copy(alpha = 0.4f),
                style = TextStyles.titleLarge,
            )
        }
        // Drawn after the placeholder so it sits above it, and shown whether or not the amount is
        // empty.
        content()
    }
}
