package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

/**
 * A full-width note on a rounded card. A highlighted card gets an accent outline and tint, so it
 * stands out from the plain surface cards.
 */
@Composable
fun InfoCard(
    text: String,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    cornerRadius: Dp = AppDimens.radiusMedium,
) {
    val shape = RoundedCornerShape(cornerRadius)
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .background(if (highlighted) AppColors.accent.copy(alpha = 0.1f) else AppColors.surface, shape)
            .border(1.dp, if (highlighted) AppColors.accent else AppColors.surface, shape)
            .padding(AppDimens.cardPadding),
        color = AppColors.textPrimary,
        style = TextStyles.body,
    )
}

/** The same card holding a row of content, such as an icon beside two lines of text. */
@Composable
fun InfoCard(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.surface, RoundedCornerShape(AppDimens.radiusMedium))
            .padding(AppDimens.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}
