/*
 * Draws a full-size box with a black tint at 60% opacity and no content. When clickable is true,
 * taps on it call onClick.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun ClickableBoxContent(clickable : Boolean, onClick : () -> Unit) {
    val modifier = Modifier.fillMaxSize()
        .background(Color.Black.copy(alpha = 0.6f))
        .then(
        if (clickable) {
            // Setting indication to null turns off the ripple and any other press feedback. The
            // interaction source is only remembered while this branch is taken.
            Modifier.clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick
            )
        } else {
            // With clickable false no click handler is attached, so onClick is never called.
            Modifier
        }
    )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {}
}
