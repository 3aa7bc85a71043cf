/*
 * Shows a full-bleed welcome screen whose content fades and slides up into place when it first
 * appears. A local visible flag starts false, and an effect that runs after the first composition
 * sets it true, which gives AnimatedVisibility a false-to-true change to animate. The caller's
 * confirm and cancel callbacks are passed straight to the content's sign-up and sign-in actions.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import designsystem.AppScaffold
import designsystem.ScaffoldLayout
import app.ui.components.screenInsetsPadding
import app.ui.theme.AppDimens
import palette.LocalColors

/**
 * Full-screen promotion overlay.
 *
 * On enter: animates in with a fade + vertical slide transition.
 */
@Composable
fun PromotionOverlay(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppScaffold(
        modifier = modifier,
        layout = ScaffoldLayout.FullBleed,
    ) {
        // Read inside the scaffold's content so the colors come from the composition local in
        // effect there, then passed down to the content.
        val colors = LocalColors.current

        // Drive the enter animation — starts hidden, then triggers visible.
        var visible by remember { mutableStateOf(false) }
        // Keyed on Unit, this runs once each time the overlay enters composition, and remember
        // keeps the flag through recompositions. If the flag started true, AnimatedVisibility
        // would show the content at once with no enter animation.
        LaunchedEffect(Unit) { visible = true }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.screenPadding)
                .padding(vertical = AppDimens.screenPadding),
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .screenInsetsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Fade and slide both last 450 ms with the same easing, so they finish together.
                // initialOffsetY = { it } starts the content one full height of itself lower, so
                // 300 px tall content begins 300 px below its final spot.
                AnimatedVisibility(
                    visible = visible,
                    enter = fadeIn(animationSpec = tween(durationMillis = 450, easing = FastOutSlowInEasing)) +
                        slideInVertically(
                            animationSpec = tween(durationMillis = 450, easing = FastOutSlowInEasing),
                            initialOffsetY = { it },
                        ),
                ) {
                    // Confirm maps to sign-up and cancel maps to sign-in.
                    WelcomeContent(
                        colors = colors,
                        onSignUpClick = onConfirm,
                        onSignInClick = onCancel,
                    )
                }
            }
        }
    }
}
