/*
 * Supplies one Float animation spec for FieldPhase transitions.
 */
package app.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/**
 * Ignores the segment and always returns a 150 ms tween with the library's default easing.
 */
val TweenSpecB: @Composable (Transition.Segment<FieldPhase>) -> FiniteAnimationSpec<Float> = { _ ->
    tween(
        durationMillis = 150
    )
}
