/*
 * Draws a tappable rounded pill holding one line of text and a download icon. It is sized to its
 * content but never wider than the enclosing box. With empty text it shows the content description
 * in the placeholder colour and hides the border.
 */
package app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

@Composable
fun BoxWithConstraintsScope.DownloadFileButtonContent(text: String, contentDescription: String, onClick: () -> Unit) {
    // rounded also serves as the horizontal padding, and padding as both the vertical padding and
    // the icon spacing; 30dp height minus 5dp top and bottom leaves 20dp, exactly the icon size.
    val rounded = 10.dp
    val containerHeight = 30.dp
    val padding = 5.dp
    val iconSize = 20.dp
    val maxW = 0.dp
    // Width left for the text after both horizontal paddings, the spacing and the icon
    val textMaxWidth = (maxWidth - (rounded + rounded + padding + iconSize)).coerceAtLeast(maxW)

    val label: TextStyle = TextStyles.labelLarge

    // Clip comes before clickable, so the press ripple stays inside the rounded shape. Border
    // comes before padding, so the outline sits on the outer edge. Empty text gives a 0dp
    // transparent border.
    Row(
        modifier = Modifier
            .widthIn(max = maxWidth)
            .wrapContentWidth()
            .height(containerHeight)
            .clip(RoundedCornerShape(AppDimens.cornerRadius))
            .clickable(onClick = onClick)
            .border(
                width = if (text.isNotEmpty()) 1.dp else maxW,
                color = if (text.isEmpty()) Color.Transparent else AppColors.surfaceVariant,
                shape = RoundedCornerShape(AppDimens.cornerRadius)
            )
            .padding(horizontal = rounded, vertical = padding),
        horizontalArrangement = Arrangement.spacedBy(padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In a 200dp box the text may take at most 200 - 45 = 155dp, and boxes under 45dp leave it
        // 0; longer text is cut with an ellipsis and aligned toward the icon.
        Text(
            text = if (text.isEmpty()) contentDescription else text,
            modifier = Modifier.widthIn(max = textMaxWidth),
            color = if (text.isEmpty()) AppColors.placeholder else AppColors.text,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = label
        )
        // The icon's description is a fixed English string, independent of the contentDescription
        // parameter.
        Icon(
            painter = painterResource(R.drawable.ic_circle_download),
            contentDescription = "Download file",
            modifier = Modifier.size(iconSize),
            tint = AppColors.text
        )
    }
}
