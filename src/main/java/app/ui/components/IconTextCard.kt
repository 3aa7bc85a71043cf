/*
 * Draws a clickable text label with a small trailing drawable icon, 3.dp apart and vertically
 * centered. Both use AppColors.cardAction, and the label's style and padding are
 * caller-adjustable.
 */
@file:JvmName("IconTextCard")

package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

// Clickable row with a label followed by a small trailing icon, both in the same color.
@Composable
fun IconTextCard(
    modifier: Modifier = Modifier,
    label: String,
    textStyle: TextStyle = TextStyles.cardAction,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(8.dp),
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .padding(contentPadding)
            .clickable(enabled = enabled, onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One color value is shared so the label and icon tint always match.
        val color = AppColors.cardAction
        Text(label, color = color, style = textStyle)
        Icon(
            painter = painterResource(2131230908),
            contentDescription = null,
            modifier = Modifier.size(14.dp, 20.dp),
            tint = color
        )
    }
}
