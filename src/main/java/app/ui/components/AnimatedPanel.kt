/*
 * Shows a confirmation panel whose visibility is driven by a remembered MutableTransitionState, so
 * hiding runs the exit animations before composition stops. panel decides where the content is
 * composed and registers back handling. panelContent stacks a fading scrim, a background layer and
 * a bottom-aligned card that slides, scales and fades in and out. Both animated layers share one
 * transition state and move in step.
 */
@file:JvmName("AnimatedPanel")

package app.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val PanelPadding: Dp = 25.dp
/**
 * Passed to WindowBlurEffect by panelContent.
 */
val PanelSpacing: Dp = 24.dp

/**
 * Shows the panel through the dialog host when one is available, otherwise inline.
 * Nothing is composed while hidden and not animating.
 */
@Composable
@JvmName("showDialog")
fun panel(
    modifier: Modifier = Modifier,
    visible: Boolean,
    title: String,
    message: String,
    dismissText: String,
    confirmText: String,
    isDestructive: Boolean = false,
    enabled: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: (() -> Unit)? = null,
    style: SelectionSheetSettings? = null,
    elevation: Dp = 0.dp,
) {
    // Starts at false, so a panel first composed with visible = true still plays its enter
    // animation.
    val transitionState = remember { MutableTransitionState(false) }
    // Reassigned on every recomposition; AnimatedVisibility then moves currentState toward this
    // target.
    transitionState.targetState = visible
    // Returns early only once the panel is hidden and the exit has finished. When visible turns
    // false, targetState becomes false but currentState stays true until the exit ends, so content
    // keeps composing meanwhile.
    if (!visible && !transitionState.currentState && !transitionState.targetState) {
        return
    }
    // Falls back to onDismissRequest, so the dismiss button always has an action.
    val dismissAction = onDismiss ?: onDismissRequest
    val inline = isInComposeHost()
    // Back stays intercepted during the exit animation too, because currentState is still true
    // then.
    if (transitionState.currentState || transitionState.targetState) {
        BackHandler(onBack = onDismissRequest)
    }
    // Outside a compose host, runTimer receives the content and its Boolean result decides whether
    // to fall back; inline, the content is always composed directly below.
    val hosted = if (!inline) {
        runTimer {
            panelContent(
                transitionState, dismissOnClickOutside, onDismissRequest, elevation, title, message,
                isDestructive, dismissText, dismissAction, confirmText, onConfirm,
            )
        }
    } else {
        false
    }
    if (!hosted) {
        panelContent(
            transitionState, dismissOnClickOutside, onDismissRequest, elevation, title, message,
            isDestructive, dismissText, dismissAction, confirmText, onConfirm,
        )
    }
}

@Composable
fun panelContent(
    transitionState: MutableTransitionState<Boolean>,
    dismissOnClickOutside: Boolean,
    onDismissRequest: () -> Unit,
    elevation: Dp,
    title: String,
    message: String,
    isDestructive: Boolean,
    dismissText: String,
    onDismiss: () -> Unit,
    confirmText: String,
    onConfirm: () -> Unit,
) {
    observeView()
    WindowBlurEffect(true, PanelSpacing)
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Scrim layer with a 220 ms fade in and a 180 ms fade out, given the outside-click flag
        // and onDismissRequest.
        AnimatedVisibility(
            visibleState = transitionState,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(animationSpec = tween(durationMillis = 220)),
            exit = fadeOut(animationSpec = tween(durationMillis = 180)),
        ) {
            ClickableBoxContent(dismissOnClickOutside, onDismissRequest)
        }
        // Box draws children in order, so this layer sits above the scrim and below the card.
        drawBackground()

        // Returning the full height starts the card one full height below its resting place;
        // remember keeps the same lambda across recompositions.
        val enterOffset: (Int) -> Int = remember { { height: Int -> height } }
        // The 0.96 damping ratio gives almost no overshoot. Scale grows from 98.5% and the fade
        // lasts 260 ms, both after a 10 ms delay.
        val enter = slideInVertically(
            animationSpec = spring(dampingRatio = 0.96f, stiffness = 260f),
            initialOffsetY = enterOffset,
        ) + scaleIn(
            animationSpec = tween(durationMillis = 280, delayMillis = 10),
            initialScale = 0.985f,
        ) + fadeIn(
            animationSpec = tween(durationMillis = 260, delayMillis = 10),
        )
        val exitOffset: (Int) -> Int = remember { { height: Int -> height } }
        // The slide down takes 220 ms while the fade ends at 170 ms, so the card is already
        // invisible before it finishes moving.
        val exit = slideOutVertically(
            animationSpec = tween(durationMillis = 220, easing = FastOutSlowInEasing),
            targetOffsetY = exitOffset,
        ) + scaleOut(
            animationSpec = tween(durationMillis = 180),
            targetScale = 0.992f,
        ) + fadeOut(
            animationSpec = tween(durationMillis = 170),
        )
        AnimatedVisibility(
            visibleState = transitionState,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            enter = enter,
            exit = exit,
        ) {
            // Elevation is passed on as its raw Float value.
            CardContentLambda(
                elevation.value, title, message, onDismissRequest, isDestructive,
                dismissText, onDismiss, confirmText, onConfirm,
            )
        }
    }
}
