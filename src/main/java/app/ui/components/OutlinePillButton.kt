/*
 * Draws a full-width, fixed-height button with fully rounded ends, an outline and centered text. A
 * shared interaction source feeds Surface's press events into an animated scale, shrinking the
 * button to 98% while pressed and restoring it over 120 ms.
 */
@file:JvmName("OutlinePillButton")

package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.TextStyles

// Full-width pill-shaped outlined button that scales down slightly while pressed.
@OptIn(ExperimentalMaterialApi::class)
@Composable
@JvmName("OutlinePillButton")
fun OutlinePillButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyles.pillLabel,
    textColor: Color = AppColors.pillContent,
    containerColor: Color = AppColors.pillOutline,
    borderColor: Color = containerColor,
    height: Dp = 50.dp,
    horizontalPadding: Dp = AppDimens.pillHorizontalPadding,
    verticalPadding: Dp = AppDimens.pillVerticalPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // Surface receives this same interactionSource below, so its press events are what this flag
    // reflects; a caller passing its own source can also observe them.
    val pressed by interactionSource.collectIsPressedAsState()
    // Animates between 1 and 0.98 over 120 ms whenever the pressed flag changes, e.g. on touch
    // down and release.
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.98f else 1f,
        animationSpec = tween(120),
        label = "outlinePillPress"
    )
    // The clickable Surface overload is experimental in Material, which is why the function opts
    // in.
    Surface(
        onClick = onClick,
        modifier = modifier
            .scale(scale)
            .fillMaxWidth()
            .height(height),
        enabled = enabled,
        shape = RoundedCornerShape(50),
        color = containerColor,
        border = BorderStroke(1.dp, borderColor),
        interactionSource = interactionSource
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text,
                color = textColor,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = textStyle
            )
        }
    }
}
