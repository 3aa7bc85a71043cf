/*
 * Moves the hide value linearly from wherever it stands to 0 over 3000 ms. It suspends until it
 * ends or its coroutine is cancelled.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween

internal class ToastProgressJob(private val hideAnimation: Animatable<Float, AnimationVector1D>) {

    suspend fun run() {
        hideAnimation.animateTo(targetValue = 0f, animationSpec = tween(
            durationMillis = 3000,
            easing = LinearEasing
        ))
    }
}
