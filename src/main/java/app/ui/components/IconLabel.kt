/*
 * Draws a full-width, rounded strip with a calendar icon and one or two lines of text stacked
 * beside it. The enabled flag switches the background, the icon drawable and the icon tint
 * together, while both text lines keep the same color. It defaults to false, so callers get the
 * disabled look unless they opt in.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

@Composable
@JvmName("IconLabel")
fun IconLabel(
    modifier: Modifier = Modifier,
    label: String? = null,
    text: String,
    textStyle: TextStyle = TextStyles.bodyMedium,
    enabled: Boolean = false,
    verticalPadding: Dp = 6.dp
) {
    // Clipping comes before the background so that the fill is rounded. Padding comes after it so
    // that the spacing sits inside the colored area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppDimens.radiusLarge))
            .background(if (enabled) AppColors.accentContainer else AppColors.surfaceVariant)
            .padding(horizontal = 10.dp, vertical = verticalPadding),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spaceSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services skip the icon. The 1dp padding
        // inside the 24dp size leaves 22dp for the drawing.
        Icon(
            painter = painterResource(if (enabled) R.drawable.ic_calendar else R.drawable.ic_calendar_disabled),
            contentDescription = null,
            modifier = Modifier.size(24.dp).padding(1.dp),
            tint = if (enabled) AppColors.onAccentContainer else AppColors.textPrimary
        )
        Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
            // With a null label the column holds only the main text, so its 5dp spacing has no
            // effect.
            if (label != null) {
                Text(
                    text = label,
                    style = TextStyles.bodySmall,
                    color = AppColors.textPrimary
                )
            }
            Text(
                text = text,
                style = textStyle,
                color = AppColors.textPrimary
            )
        }
    }
}
