package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** Parts of a row of icon buttons. */
object IconButtonRow {

    /**
     * [text] centred in a [width] by [height] box that runs [onClick] when tapped; presses go to
     * [interactionSource] and show no ripple.
     */
    @Composable
    @JvmStatic
    @JvmName("LabeledText")
    fun LabeledText(
        modifier: Modifier,
        text: String,
        interactionSource: MutableInteractionSource,
        textStyle: TextStyle,
        width: Dp,
        height: Dp,
        color: Color,
        onClick: () -> Unit,
    ) {
        Box(
            modifier = modifier
                .size(width, height)
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = text, style = textStyle, color = color)
        }
    }
}
