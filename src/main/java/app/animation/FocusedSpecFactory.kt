/*
 * Maps each FieldPhase transition segment to a Float animation spec: a linear tween for three
 * listed phase changes and a default spring for every other one. The result is typed Any, so
 * callers must use it as a Float spec themselves.
 */
package app.animation

import app.animation.FieldPhase.Focused
import app.animation.FieldPhase.UnfocusedEmpty
import app.animation.FieldPhase.UnfocusedNotEmpty
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

// Picks the placeholder animation spec depending on which phase change is running.
val FocusedSpecFactory: @Composable (Transition.Segment<FieldPhase>) -> Any = { boxScope ->
    when {
        // Leaving focus on an empty field gets the shortest spec, a 67 ms linear tween with no
        // delay.
        with(boxScope) { Focused isTransitioningTo UnfocusedEmpty } -> {
            tween<Float>(
                durationMillis = 67,
                easing = LinearEasing
            )
        }

        // Both changes wait 67 ms and then run for 83 ms, so the value settles 150 ms after the
        // segment starts.
        with(boxScope) { UnfocusedEmpty isTransitioningTo Focused } || with(boxScope) { UnfocusedNotEmpty isTransitioningTo UnfocusedEmpty } -> {
            tween<Float>(
                durationMillis = 83,
                delayMillis = 67,
                easing = LinearEasing
            )
        }

        else -> spring<Float>()
    }
}
