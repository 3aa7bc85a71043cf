/*
 * Draws a clickable full-width row with a 30 dp icon and a label centered in it, both in
 * AppColors.icon.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

@Composable
fun iconWithLabel(modifier: Modifier = Modifier, label: String, onClick: () -> Unit) {
    // The caller's modifier comes first, so any padding in it lies outside both the full width and
    // the clickable area.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null content description, accessibility services skip the icon and read only the
        // label.
        Icon(
            painter = painterResource(2131231020),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = AppColors.icon
        )
        Text(text = label, color = AppColors.icon, style = TextStyles.bodyLarge)
    }
}
