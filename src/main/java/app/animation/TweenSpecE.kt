package app.animation

import app.motion.ReflectionArgs
import app.motion.SensorOwner
import app.motion.tween
import androidx.compose.runtime.Composable

/**
 * Ignores the segment, so every phase change runs a 150 ms tween.
 */
val TweenSpecE: @Composable (SensorOwner.Segment<FieldPhase>) -> ReflectionArgs<Float> = { _ ->
    tween(
        durationMillis = 150
    )
}
