/*
 * Lays out one row inside a RowScope: a 26dp leading image, a title and subtitle column that takes
 * the leftover width, and a right-aligned column with detail and value. A non-null model goes to
 * showImage; a null model gets a tinted placeholder icon in the same 26dp slot, so rows line up
 * either way. Only the trailing value text takes its color from the caller.
 */
package app.files.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

@Composable
fun RowScope.FileInfoContent(
    model: Any?,
    title: String,
    subtitle: String,
    detail: String,
    value: String,
    color: Color
) {
    if (model != null) {
        // Uses the same 26dp size as the placeholder box below, so both branches take up the same
        // space in the row.
        showImage(model, Modifier.size(26.dp))
    } else {
        // Placeholder icon when there is no thumbnail
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(26.dp)
                .background(AppColors.iconBackground, AppShapes.small)
                .padding(4.dp)
        ) {
            // The background is drawn before the 4dp padding, so it covers all 26dp while the icon
            // fills the inner 18dp (26 - 2 × 4).
            Image(
                painter = painterResource(2131231079),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                colorFilter = ColorFilter.tint(AppColors.primary)
            )
        }
    }

    // weight(1f) is only available in a RowScope, which is why this function is an extension on
    // RowScope. Unweighted siblings are measured first, and this column gets whatever width is
    // left.
    Column(
        verticalArrangement = Arrangement.spacedBy(3.dp),
        modifier = Modifier.weight(1f)
    ) {
        // Title and subtitle have no maxLines, so long text wraps and makes the row taller instead
        // of being cut off.
        Text(title, style = TextStyles.bodyLarge, color = AppColors.primary)
        Text(
            text = subtitle,
            style = TextStyles.bodyMedium,
            color = AppColors.secondary
        )
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.End
    ) {
        // Detail is the only text capped to one line with an ellipsis. Value below has no cap.
        Text(
            detail,
            style = TextStyles.bodyLarge,
            color = AppColors.primary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            text = value,
            style = TextStyles.bodyMedium,
            color = color
        )
    }
}
