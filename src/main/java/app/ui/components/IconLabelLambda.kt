/*
 * Builds a Row-scoped composable slot that shows an optional 30 dp tinted icon followed by a
 * single-line label cut off with an ellipsis.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

/**
 * When badgeCount is non-null it is used as the drawable resource id for the icon, and the label
 * gets 5 dp start padding to sit apart from it; when null, only the label is drawn, with no
 * padding.
 */
fun iconLabelLambda(
    badgeCount: Int?,
    label: String
): @Composable RowScope.() -> Unit = {
    badgeCount?.let { iconRes ->
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = AppColors.iconTint
        )
    }
    Text(
        label,
        modifier = if (badgeCount != null) Modifier.padding(start = 5.dp) else Modifier,
        color = AppColors.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyles.label.copy(letterSpacing = 0.42.sp)
    )
}
