package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pointer-input body of the toast: a vertical drag moves it, and releasing it either dismisses it or
 * springs it back.
 */
class ToastShowSuspendLambda(@JvmField val coroutineScope : CoroutineScope, @JvmField val offsetAnimatable : Animatable<Float, AnimationVector1D>, @JvmField val onDismiss : () -> Unit) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(inputScope: PointerInputScope) {
        // Each drag step and the drag end launch their animation in coroutineScope, so the gesture
        // detector never waits for them.
        inputScope.detectVerticalDragGestures(
            onDragEnd = { coroutineScope.launch(block = ToastSwipeDismissLambda(offsetAnimatable, onDismiss)) },
            onVerticalDrag = { _, dragAmount -> coroutineScope.launch(block = ToastOffsetLambda(offsetAnimatable, dragAmount)) },
        )
    }

    // Dismisses the toast once it was dragged far enough up, otherwise springs it back.
    class ToastSwipeDismissLambda(@JvmField val offsetAnimatable : Animatable<Float, AnimationVector1D>, @JvmField val onDismiss : () -> Unit) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            // A negative offset means the toast moved up. An offset of -50 dismisses it, while
            // -30 springs back to 0.
            if (offsetAnimatable.value < -40.0f) {
                onDismiss()
            } else {
                offsetAnimatable.animateTo(0.0f, spring(dampingRatio = 0.7f, stiffness = 400.0f))
            }
        }
    }

    // Moves the toast by the drag amount, never below the resting position.
    class ToastOffsetLambda(@JvmField val offsetAnimatable: Animatable<Float, AnimationVector1D>, @JvmField val dragAmount: Float) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            // The new offset is the current value plus dragAmount, bounded against 0. With a
            // current value of -10 and a drag of 25, the sum of 15 is bounded at 0.
            offsetAnimatable.snapTo((offsetAnimatable.value + dragAmount).coerceAtMost(0.0f))
        }
    }
}
