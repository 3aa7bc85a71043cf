/*
 * Shows a status banner near the top of a Box, below the status bar, that can be swiped or tapped
 * away, with TwoFactorUi handling the toast job, the dismissal and the swipe detection.
 * LaunchStatusBanner creates state for each instance: an owner id, holders for visibility and
 * text, and two Animatables. It registers the owner for as long as it stays in composition and
 * passes all of this state to TwoFactorUi to start the toast job. It renders actionRow while the
 * visibility flag is true. showAnim sets the banner's vertical offset and hideAnim sets the fill
 * fraction of actionRow's progress bar.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.R
import app.ui.modifiers.coloredShadow
import app.ui.theme.AppColors
import app.ui.theme.TextStyles
import java.util.UUID
import kotlin.math.roundToInt

@Composable
fun BoxScope.LaunchStatusBanner(
    tabLabel: String?,
    fallbackResId: Int,
    state: StatusKind,
    modifier: Modifier,
) {
    val scope = rememberCoroutineScope()

    // A random id is remembered for the lifetime of this composable instance, so each banner
    // registers, starts its job and dismisses under its own id.
    val ownerId = remember { UUID.randomUUID() }

    val show = remember { mutableStateOf(false) }
    val actionText = remember { mutableStateOf("") }

    // Starts at 0f and is read as a pixel offset on the y axis in the offset modifier, so 0 means
    // the banner rests in place.
    val showAnim = remember { Animatable(0f) }
    // Starts at 1f and is passed to actionRow as buttonElevation, where a value of 1 draws the
    // progress bar at full width.
    val hideAnim = remember { Animatable(1f) }

    // Keyed on ownerId, which never changes after remember, so registration runs once on entering
    // composition and unregistration once on leaving it.
    DisposableEffect(ownerId) {
        TwoFactorUi.registerUiOwner(id = ownerId)
        onDispose { TwoFactorUi.unregisterUiOwner(ownerId) }
    }

    // Restarts only when fallbackResId changes; a new tabLabel alone does not relaunch it, so the
    // tabLabel captured at launch is the one passed.
    LaunchedEffect(fallbackResId) {
        TwoFactorUi.startToastJobIfNeeded(
            ownerId = ownerId,
            fallbackResId = fallbackResId,
            tabLabel = tabLabel,
            showAnim = showAnim,
            hideAnim = hideAnim,
            actionText = actionText,
            show = show
        )
    }

    // The refresh icon and the swipe detector share this lambda, so both dismiss in the same way;
    // it is rebuilt on each recomposition.
    val dismiss: () -> Unit = {
        TwoFactorUi.dismissToast(
            ownerId = ownerId,
            scope = scope,
            show = show,
            showAnim = showAnim
        )
    }

    // Enter and exit slide by the banner's full height (-it), so it moves in from above its
    // resting place and leaves the same way, fading as it goes.
    AnimatedVisibility(
        visible = show.value,
        modifier = modifier
            .align(Alignment.TopCenter)
            .statusBarsPadding()
            .padding(
                horizontal = UexTabDimens.horizontalPadding,
                vertical = UexTabDimens.verticalPadding
            )
            .offset { IntOffset(0, showAnim.value.roundToInt()) }
            .pointerInput(actionText.value) {
                // pointerInput is keyed on the current text, so the gesture block is cancelled and
                // restarted whenever the banner text changes.
                TwoFactorUi.detectSwipeToDismiss(this, scope, showAnim, dismiss)
            },
        enter = slideInVertically(
            animationSpec = spring(dampingRatio = 0.8f, stiffness = 300f),
            initialOffsetY = { -it }
        ) + fadeIn(),
        exit = slideOutVertically(
            animationSpec = spring(dampingRatio = 0.8f, stiffness = 300f),
            targetOffsetY = { -it }
        ) + fadeOut()
    ) {
        actionRow(
            label = actionText.value,
            state = state,
            buttonElevation = hideAnim.value,
            onClick = dismiss
        )
    }
}

/**
 * Card with a state icon, the label and a refresh icon that calls onClick, above a thin progress
 * bar whose fill fraction is buttonElevation.
 */
@Composable
fun actionRow(
    label: String,
    state: StatusKind,
    buttonElevation: Float,
    onClick: () -> Unit,
) {
    val background = AppColors.cardBackground
    val textColor = AppColors.cardText
    val buttonShape = RoundedCornerShape(UexTabDimens.cornerRadius)
    // Used with indication = null on the refresh icon, so taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    val colorScheme = MaterialTheme.colorScheme
    // Icon tint by the state's declaration order
    val tint = when (state.ordinal) {
        // Reordering StatusKind swaps these colours, and a constant with ordinal 4 or more throws
        // during composition.
        0 -> colorScheme.primary
        1 -> AppColors.stateAccent
        2 -> colorScheme.error
        3 -> AppColors.success
        else -> throw NoWhenBranchMatchedException()
    }

    // The shadow is drawn before clip so it stays outside the clipped shape, while the border and
    // background are confined to the rounded corners.
    Column(
        modifier = Modifier
            .coloredShadow(
                elevation = 12.dp,
                shape = buttonShape,
                color = UexTabDimens.shadowColor.copy(alpha = 0.5f)
            )
            .clip(buttonShape)
            .border(1.dp, AppColors.cardBorder, buttonShape)
            .background(background)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(UexTabDimens.contentPadding),
            horizontalArrangement = Arrangement.spacedBy(UexTabDimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = state.iconRes),
                contentDescription = null,
                modifier = Modifier.size(UexTabDimens.iconSize),
                tint = tint
            )
            // weight(1f) gives the label all the width left after both icons; long text wraps to
            // at most five lines.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = textColor,
                maxLines = 5,
                style = TextStyles.label
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_refresh),
                contentDescription = stringResource(id = R.string.uexc_payments_refresh_content_desc),
                modifier = Modifier
                    .size(UexTabDimens.closeIconSize)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick
                    ),
                tint = AppColors.closeIconTint
            )
        }
        // Progress track with the remaining-time bar on top
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(UexTabDimens.progressHeight)
                .background(
                    brush = if (state == StatusKind.SUCCESS) {
                        // For SUCCESS the track is a faint gradient from the tint to the success
                        // colour at 10% alpha; other states get a flat track colour.
                        Brush.horizontalGradient(
                            listOf(tint.copy(alpha = 0.1f), AppColors.success.copy(alpha = 0.1f))
                        )
                    } else {
                        SolidColor(AppColors.progressTrack)
                    }
                )
        ) {
            // The fill width is buttonElevation clamped to 0..1: for example, 0.4 fills 40% of the
            // track and 1.3 fills all of it.
            Box(
                modifier = Modifier
                    .fillMaxWidth(buttonElevation.coerceIn(0f, 1f))
                    .fillMaxHeight()
                    .background(
                        brush = if (state == StatusKind.SUCCESS) {
                            Brush.horizontalGradient(listOf(tint, AppColors.success))
                        } else {
                            // A gradient between two equal colours, so the fill is a flat tint.
                            Brush.linearGradient(listOf(tint, tint))
                        },
                        shape = RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)
                    )
            )
        }
    }
}
