/*
 * Builds an "add" button with a plus icon and a title, drawn over a horizontal gradient. Its
 * border gradient depends on whether the button is pressed. The pressed state comes from an
 * interaction source created here and handed to the button, so only presses on this button change
 * the border.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppColors

@Composable
fun ChartHeader(
    modifier: Modifier = Modifier,
    title: String = stringResource(2131953022),
    enabled: Boolean = true,
    onAdd: () -> Unit,
) {
    // The source is remembered so it survives recomposition and keeps tracking the same button.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val backgroundBrush = Brush.horizontalGradient(listOf(AppColors.GradientStart, AppColors.GradientEnd))
    // The border changes its colours while the button is pressed.
    val borderBrush = Brush.horizontalGradient(
        listOf(
            if (!isPressed) Color.Transparent else AppColors.PressedBorderStart,
            (if (!isPressed) AppColors.IdleBorderEnd else AppColors.PressedBorderEnd).copy(alpha = 0.4f),
        ),
    )
    // The icon has no content description, so the title text is what describes the button.
    TextActionButton(
        modifier = modifier,
        text = title,
        icon = { Icon(Icons.Default.Add, contentDescription = null) },
        backgroundBrush = backgroundBrush,
        borderBrush = borderBrush,
        enabled = enabled,
        interactionSource = interactionSource,
        onClick = onAdd,
    )
}
