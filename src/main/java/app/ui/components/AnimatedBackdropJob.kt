/*
 * Cross-fades to new content: the outgoing content stays in previous while alpha animates from 0
 * to 1 over 320 ms, and previous is cleared afterwards.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

private suspend fun AnimatedBackdropJob(
    target: ContentState,
    alpha: Animatable<Float, AnimationVector1D>,
    current: MutableState<ContentState?>,
    previous: MutableState<ContentState?>
) {

    // Returns early only when target is already current and no fade is pending.
    if (target == current.value && previous.value == null)
        return

    previous.value = current.value

    current.value = target

    alpha.snapTo(0f)

    alpha.animateTo(1f, tween(durationMillis = 320, easing = FastOutSlowInEasing))

    previous.value = null
}
