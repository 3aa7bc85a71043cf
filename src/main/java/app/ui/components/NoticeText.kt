package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/** A short note under a summary, in the muted small text. */
@Composable
fun NoticeText(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = AppColors.mutedText, style = TextStyles.bodySmall)
}
