package app.animation

import app.animation.FieldPhase.Focused
import app.animation.FieldPhase.UnfocusedEmpty
import app.animation.FieldPhase.UnfocusedNotEmpty
import app.motion.SensorOwner
import app.motion.TransitionEasing
import app.motion.spring
import app.motion.tween
import androidx.compose.runtime.Composable

// Picks the placeholder animation spec depending on which phase change is running.
val FocusedSpecFactory: @Composable (SensorOwner.Segment<FieldPhase>) -> Any = { boxScope ->
    when {
        // Going from Focused to UnfocusedEmpty gets the shortest tween, 67 ms, with no delay.
        boxScope.isTransitioningTo(Focused, UnfocusedEmpty) -> {
            tween<Float>(
                durationMillis = 67,
                easing = TransitionEasing
            )
        }

        // Waits 67 ms, then runs for 83 ms, so it ends 150 ms after the change starts.
        boxScope.isTransitioningTo(UnfocusedEmpty, Focused) || boxScope.isTransitioningTo(UnfocusedNotEmpty, UnfocusedEmpty) -> {
            tween<Float>(
                durationMillis = 83,
                delayMillis = 67,
                easing = TransitionEasing
            )
        }

        else -> spring<Float>()
    }
}
