@file:JvmName("ActionButtonKt")

/*
 * Draws a full-width, pill-like action row with an optional icon and a text label. When `enabled`
 * is true it uses the caller's border and background brushes and becomes clickable; when false
 * both brushes are replaced by one solid disabled color and clicks are not attached at all. The
 * icon and the label share one content color, chosen from the enabled flag, so they always match.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppShapes
import app.ui.theme.TextStyles

val TextActionButtonSpacing = 10.dp

@Composable
fun TextActionButton(
    modifier: Modifier,
    text: String,
    icon: (@Composable () -> Unit)? = null,
    borderBrush: Brush,
    backgroundBrush: Brush,
    enabled: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // One brush is used for both border and fill when disabled, which makes the border blend into
    // the background.
    val disabledBrush = SolidColor(AppColors.disabledSurface)
    val shape = AppShapes.button
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .border(1.dp, if (enabled) borderBrush else disabledBrush, shape)
            .background(if (enabled) backgroundBrush else disabledBrush)
            .padding(horizontal = 30.dp, vertical = 10.dp)
            .then(
                if (enabled) {
                    // With `indication` null there is no ripple on press; the interaction source
                    // still records presses for the caller.
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick,
                    )
                } else {
                    // A plain Modifier adds nothing, so a disabled button ignores taps instead of
                    // swallowing them.
                    Modifier
                }
            ),
        horizontalArrangement = Arrangement.spacedBy(TextActionButtonSpacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Chosen inside the row so the icon and text always switch colors together.
        val contentColor = if (enabled) AppColors.primary else AppColors.disabled
        if (icon != null) {
            // The icon is drawn with LocalContentColor set, so icon composables that read the
            // local color pick up the same tint as the text.
            CompositionLocalProvider(LocalContentColor provides contentColor, content = icon)
        }
        Text(
            text = text,
            color = contentColor,
            style = TextStyles.labelLarge,
        )
    }
}
