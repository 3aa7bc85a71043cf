package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** A line of text led by the remote icon at [iconUrl]; a null or blank url shows the text alone. */
@Composable
fun LabeledTextComposable(modifier: Modifier = Modifier, text: String, style: TextStyle, iconUrl: String?) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RemoteImage(Modifier.size(24.dp), iconUrl)
        Text(text = text, style = style, color = AppColors.textPrimary)
    }
}
