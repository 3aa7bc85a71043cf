/*
 * Jumps the toast progress straight to 0 without animating, which stops any running animation on
 * it.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** Reset animation for toast hide. */
internal suspend fun ToastHideAnimation(
    progress: Animatable<Float, AnimationVector1D>,
) {
    progress.snapTo(0f)
}
