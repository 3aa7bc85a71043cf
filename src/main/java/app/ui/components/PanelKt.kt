@file:JvmName("PanelKt")

/*
 * Shows a bottom-anchored panel with a scrim, an optional title and close button, and animated
 * enter and exit. ExpandablePanel owns the MutableTransitionState and picks where the panel
 * renders: an overlay host, a Dialog, or in place. ShowPanel forwards every argument to
 * AnimatedPanel unchanged. AnimatedPanel builds transitions that differ for full-screen and
 * partial panels and keeps the scrim composed while either the current or target state is visible,
 * so it stays through the exit animation. Every close path (scrim tap, close button, dialog
 * dismiss) calls the same `onClick`.
 */
package app.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.window.Dialog
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import kotlin.math.max
import androidx.compose.ui.window.DialogProperties

/** Reusable animated panel that slides in/out of view */
@Composable
@JvmName("AnimatedPanel")
fun AnimatedPanel(
    visibleState: MutableTransitionState<Boolean>,
    modifier: Modifier,
    onClick: () -> Unit,
    style: SelectionSheetSettings,
    fullScreen: Boolean,
    text: String?,
    dimBackground: Boolean,
    showCloseButton: Boolean,
    content: @Composable () -> Unit,
) {
    // Only the top corners are rounded, since the panel rises from the bottom edge.
    val shape = RoundedCornerShape(topStart = style.sheetTopRadius, topEnd = style.sheetTopRadius)
    observeView()

    // A header row appears when there is a title or a close button, so an empty string alone gives
    // no header.
    val showHeader = !text.isNullOrEmpty() || showCloseButton
    // Using current or target state keeps the dim on while the panel animates out, not just while
    // it is fully shown.
    val dimmed = dimBackground && (visibleState.currentState || visibleState.targetState)
    var scrimAlpha = style.scrimAlpha
    if (!fullScreen) {
        // Partial panels get at least 0.62 scrim alpha; a style value of 0.4 becomes 0.62, while
        // 0.8 stays 0.8.
        scrimAlpha = max(scrimAlpha, 0.62f)
    }

    val slideInSpec = spring<IntOffset>(dampingRatio = 0.96f, stiffness = 260f)
    // Full-screen panels start a full height below their place and partial ones half a height; for
    // 600 px that is 600 or 300.
    val initialOffset = remember(fullScreen) {
        { height: Int -> if (fullScreen) height else height / 2 }
    }
    // A partial panel also scales from 0.985 to full size, while a full-screen one only slides and
    // fades.
    val enter = slideInVertically(slideInSpec, initialOffset) +
        fadeIn(tween(durationMillis = 260, delayMillis = 10)) +
        (if (!fullScreen) scaleIn(tween(durationMillis = 280, delayMillis = 10), initialScale = 0.985f) else EnterTransition.None)

    val slideOutSpec = tween<IntOffset>(durationMillis = 240, easing = FastOutSlowInEasing)
    val targetOffset = remember(fullScreen) {
        { height: Int -> if (fullScreen) height else height / 2 }
    }
    // Exit mirrors enter with a shorter tween: a 240 ms slide, a 180 ms fade and, for partial
    // panels, a scale to 0.992.
    val exit = slideOutVertically(slideOutSpec, targetOffset) +
        fadeOut(tween(durationMillis = 180)) +
        (if (!fullScreen) scaleOut(tween(durationMillis = 180), targetScale = 0.992f) else ExitTransition.None)

    WindowBlurEffect(dimmed, style.backdropBlurRadius)

    BoxWithConstraints(
        modifier = modifier.fillMaxSize(),
    ) {
        // The scrim is composed while the panel is showing or animating, and tapping it calls
        // `onClick`, the same action as the close button.
        if (visibleState.currentState || visibleState.targetState) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = if (dimBackground) scrimAlpha else 0f))
                    .clickable(onClick = onClick)
            )
        }
        // Bottom alignment plus the vertical slide makes the panel rise from the bottom edge of
        // the constraints box.
        AnimatedVisibility(
            visibleState = visibleState,
            enter = enter,
            exit = exit,
            modifier = Modifier.align(Alignment.BottomCenter),
        ) {
            // Clipping happens after sizing, so the rounded top corners also clip the header and
            // the content.
            Column(
                modifier = Modifier
                    .then(if (fullScreen) Modifier.fillMaxSize() else Modifier.fillMaxWidth())
                    .clip(shape)
            ) {
                if (showHeader) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (!text.isNullOrEmpty()) {
                            Text(
                                text = text,
                                color = AppColors.primary,
                                style = TextStyles.labelLarge,
                            )
                        }
                        if (showCloseButton) {
                            NavIcon(onClick = onClick, style = style)
                        }
                    }
                }
                content()
            }
        }
    }
}

/** Panel shown in an overlay host, as a dialog, or inline */
@Composable
fun ExpandablePanel(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    text: String?,
    fullScreen: Boolean = false,
    dimBackground: Boolean? = null,
    showCloseButton: Boolean = true,
    asDialog: Boolean = false,
    style: SelectionSheetSettings = ThemeDefaults.defaultStyle(),
    content: @Composable () -> Unit,
) {
    // Starts hidden so that the first composition with `expanded` true plays the enter animation.
    val visibleState = remember { MutableTransitionState(false) }
    // Set on every recomposition, so toggling `expanded` drives the enter and exit animations.
    visibleState.targetState = expanded

    val inlineMode = isInComposeHost()
    // A dialog is used only outside inline mode, even when `asDialog` is true.
    val useDialog = asDialog && !inlineMode

    if (!useDialog && (visibleState.currentState || visibleState.targetState)) {
        BackHandler(enabled = true, onBack = onClick)
    }

    // Returns only when the panel is collapsed and fully hidden, so an exit animation in progress
    // still finishes.
    if (!expanded && !visibleState.currentState && !visibleState.targetState) {
        return
    }

    // With no explicit choice, partial panels dim the background and full-screen panels do not.
    val dimmed = dimBackground ?: !fullScreen

    // A false result from the host, or dialog or inline mode, falls through to rendering in place
    // below, so the panel is always shown somewhere.
    val shownInHost = if (!useDialog && !inlineMode) {
        runTimer {
            ShowPanel(visibleState, modifier, onClick, style, fullScreen, text, dimmed, showCloseButton, content)
        }
    } else {
        false
    }

    if (useDialog) {
        // Dismissing the dialog calls `onClick`, like a scrim tap.
        Dialog(onDismissRequest = onClick, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            ShowPanel(visibleState, modifier, onClick, style, fullScreen, text, dimmed, showCloseButton, content)
        }
    } else if (!shownInHost) {
        ShowPanel(visibleState, modifier, onClick, style, fullScreen, text, dimmed, showCloseButton, content)
    }
}

@Composable
@NonRestartableComposable
fun ShowPanel(
    visibleState: MutableTransitionState<Boolean>,
    modifier: Modifier,
    onClick: () -> Unit,
    style: SelectionSheetSettings,
    fullScreen: Boolean,
    text: String?,
    dimBackground: Boolean,
    showCloseButton: Boolean,
    content: @Composable () -> Unit,
) {
    AnimatedPanel(visibleState, modifier, onClick, style, fullScreen, text, dimBackground, showCloseButton, content)
}

@Composable
fun NavIcon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: SelectionSheetSettings,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The whole circle is the tap target, with no ripple since `indication` is null.
    Box(
        modifier = modifier
            .size(style.closeButtonSize)
            .background(AppColors.iconBackground, CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(2131230967),
            contentDescription = stringResource(2131951864),
            modifier = Modifier.size(style.closeIconSize),
        )
    }
}
