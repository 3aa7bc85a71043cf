/*
 * Draws a full-width header row: a single-line title, then a pencil icon beside a subtitle, all in
 * the primary text color. The title and subtitle are fixed when the instance is built.
 */
package account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

class TitledContent(
    private val title: String,
    private val subtitle: String
) {
    /**
     * This must be invoked where a RowScope receiver is in scope, such as a Row's content slot. It
     * lays out its own full-width Row with 10dp between the title and the icon group.
     */
    val content: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is cut to one line with an ellipsis. Its letter spacing is applied to a
            // copy of the shared titleSmall style, so the theme style itself is not changed.
            Text(
                text = title,
                color = AppColors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.titleSmall.copy(
                    letterSpacing = 0.42.sp
                )
            )

            // The inner row takes only the width of its content and keeps the icon and subtitle
            // 5dp apart, centred vertically.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription leaves the icon unlabelled for accessibility services.
                // Color.Unspecified draws the drawable in its own colors, without tinting.
                Icon(
                    painter = painterResource(tech.xor.node.R.drawable.ic_pencil),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    tint = Color.Unspecified
                )
                // No maxLines or overflow is set, so a long subtitle can wrap onto more lines.
                Text(
                    text = subtitle,
                    color = AppColors.textPrimary,
                    style = TextStyles.bodyLarge
                )
            }

        }
    }
}
