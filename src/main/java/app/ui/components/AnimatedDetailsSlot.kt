/*
 * Stacks a bottom panel inside a constraints-aware box: a full-size scrim that fades in and out,
 * the panel overlay, and a bottom-aligned sheet with caller-supplied transitions. The scrim and
 * sheet share visibleState, so one flip animates both, while the overlay ignores it.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Panel content: a fading full-size scrim, the state's overlay and the bottom-aligned sheet,
// the scrim and the sheet both following [visibleState].
@Composable
fun BoxWithConstraintsScope.AnimatedDetailsSlot(
    visibleState: MutableTransitionState<Boolean>,
    state: PanelState,
    sheetEnter: EnterTransition,
    sheetExit: ExitTransition,
    scrimAlpha: Float,
    onDismiss: () -> Unit,
    shape: RoundedCornerShape,
    showHeader: Boolean,
    expanded: Boolean,
    content: @Composable () -> Unit,
    title: String,
    dismissible: Boolean
) {
    // The box's max height is read from the receiver here and handed to PanelSheet as the sheet's
    // height cap.
    val sheetMaxHeight = maxHeight
    AnimatedVisibility(
        visibleState = visibleState,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn(tween(220)),
        exit = fadeOut(tween(200))
    ) {
        PanelScrim(scrimAlpha, onDismiss)
    }
    // Drawn after the scrim and before the sheet, so it stacks above the scrim and under the
    // sheet.
    PanelOverlay(state.overlay)
    AnimatedVisibility(
        visibleState = visibleState,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth(),
        enter = sheetEnter,
        exit = sheetExit
    ) {
        PanelSheet(state, shape, showHeader, sheetMaxHeight, expanded, content, title, dismissible, onDismiss)
    }
}
