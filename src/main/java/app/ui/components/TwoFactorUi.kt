package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs the toasts that [LaunchStatusBanner] shows: each banner registers under its own id, shows a
 * message for one key, and can be dismissed by a tap or an upward swipe.
 */
object TwoFactorUi {
    private val owners = mutableSetOf<UUID>()

    fun registerUiOwner(id: UUID) {
        synchronized(owners) { owners.add(id) }
    }

    fun unregisterUiOwner(id: UUID) {
        synchronized(owners) { owners.remove(id) }
        SingleOwnerDisposable(id).dispose()
    }

    /** Shows [tabLabel] for the key [fallbackResId] unless the owner left or another owner shows it. */
    suspend fun startToastJobIfNeeded(
        ownerId: UUID,
        fallbackResId: Int,
        tabLabel: String?,
        showAnim: Animatable<Float, AnimationVector1D>,
        hideAnim: Animatable<Float, AnimationVector1D>,
        actionText: MutableState<String>,
        show: MutableState<Boolean>,
    ) {
        if (synchronized(owners) { ownerId !in owners }) return
        coroutineScope {
            ToastShowJob(this, tabLabel, ownerId, fallbackResId, showAnim, hideAnim, actionText, show).run()
        }
    }

    fun dismissToast(
        ownerId: UUID,
        scope: CoroutineScope,
        show: MutableState<Boolean>,
        showAnim: Animatable<Float, AnimationVector1D>,
    ) {
        ActionLambda(ownerId, scope, show, showAnim).invoke()
    }

    suspend fun detectSwipeToDismiss(
        pointerScope: PointerInputScope,
        scope: CoroutineScope,
        showAnim: Animatable<Float, AnimationVector1D>,
        onDismiss: () -> Unit,
    ) {
        ToastShowSuspendLambda(scope, showAnim, onDismiss).invoke(pointerScope)
    }
}

/** Sizes of the toast card drawn by [actionRow]. */
object UexTabDimens {
    val horizontalPadding = 16.dp
    val verticalPadding = 8.dp
    val cornerRadius = 12.dp
    val shadowColor = Color.Black
    val contentPadding = 12.dp
    val itemSpacing = 10.dp
    val iconSize = 24.dp
    val closeIconSize = 20.dp
    val progressHeight = 3.dp
}
