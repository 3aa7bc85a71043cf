/*
 * Draws a 40dp-tall Material3 text button whose shape, colors and padding default to app theme
 * values. The caller's text, enable flag and click handler pass straight through, and a nullable
 * style falls back to the ambient text style.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppDimens
import app.ui.theme.AppShapes

/**
 * With the defaults, the label sits spacingLarge plus 10dp in from each side, because
 * contentPadding and spacing add together. A null style means LocalTextStyle.current is used.
 */
@Composable
@JvmName("LabelButton")
fun LabelButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    shape: Shape = AppShapes.button,
    style: TextStyle?,
    containerColor: Color = AppColors.secondaryBackground,
    contentColor: Color = AppColors.primary,
    spacing: Dp = 10.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentPadding: PaddingValues = PaddingValues(
        start = AppDimens.spacingLarge,
        top = AppDimens.spacingSmall,
        end = AppDimens.spacingLarge,
        bottom = AppDimens.spacingSmall,
    ),
    onClick: () -> Unit,
) {
    // The button has no border, and its container and content colors come from the two color
    // parameters. The height is forced to 40dp on top of whatever the caller's modifier sets.
    Button(
        onClick = onClick,
        modifier = modifier.height(40.dp),
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        ),
        border = null,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
    ) {
        // The text is given contentColor directly, and an explicit color overrides the content
        // color the button provides, so the label keeps contentColor even when enabled is false.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = spacing),
            color = contentColor,
            style = style ?: LocalTextStyle.current,
        )
    }
}
