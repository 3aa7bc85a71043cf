package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/** A heading above a group of fields; a null modifier is the empty Modifier. */
@Composable
fun SectionTitle(text: String, modifier: Modifier? = null) {
    Text(text = text, modifier = modifier ?: Modifier, style = TextStyles.titleSmall, color = AppColors.textPrimary)
}
