/*
 * Wraps the item card body in a shadowed panel surface with rounded top corners. Every parameter
 * passes straight through to ItemCardContent, which lays out the title, the optional subtitle and
 * the two action buttons.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * Declared on AnimatedVisibilityScope, so it can only be called where that scope is the receiver,
 * such as an AnimatedVisibility content block, though the body uses no scope members.
 */
@Composable
fun AnimatedVisibilityScope.CardContentLambda(
    width: Float,
    title: String,
    subtitle: String,
    onDismiss: () -> Unit,
    isBusy: Boolean,

    primaryLabel: String,
    onPrimaryClick: () -> Unit,

    secondaryLabel: String,
    onSecondaryClick: () -> Unit
) {

    // The shadow and the surface share the same top-only rounded shape, so the shadow follows the
    // rounded top corners, and heightIn keeps the panel at least 215 dp tall.
    Surface (
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 215.dp)
            .shadow(
                elevation = 18.dp,
                shape = RoundedCornerShape(
                    topStart = PanelPadding,
                    topEnd = PanelPadding
                ),
                ambientColor = Color(0x40282420),
                spotColor = Color(0x40282420)
            ),
        shape = RoundedCornerShape(
            topStart = PanelPadding,
            topEnd = PanelPadding
        ),
        color = AppColors.panelBackground
    ) {
        ItemCardContent(
            width = width,
            title = title,
            subtitle = subtitle,
            onDismiss = onDismiss,
            isBusy = isBusy,
            primaryLabel = primaryLabel,
            onPrimaryClick = onPrimaryClick,
            secondaryLabel = secondaryLabel,
            onSecondaryClick = onSecondaryClick
        )
    }

}
