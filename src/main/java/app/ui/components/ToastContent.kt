/*
 * Composable content for an animated visibility scope that renders actionRow from the current
 * message, style, progress value and dismiss callback.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ToastContent(
    private val style: StatusKind,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val onDismiss: () -> Unit,
    private val message: MutableState<String>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(box: AnimatedVisibilityScope) {
        // Reading message.value and progress.value here makes this content recompose when either
        // changes; the visibility scope argument is not used.
        actionRow(
            message.value,
            style,
            progress.value,
            onDismiss,
        )
    }
}
