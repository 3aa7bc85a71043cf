/*
 * Shows a full-screen splash logo that fades in and then hands control back through onFinished. A
 * flag set inside a one-time effect starts the animation, and the same effect waits two seconds
 * before calling the callback.
 */
package onboarding

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.components.ContentState
import app.ui.components.renderPagerItem
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(
        onFinished: suspend () -> Unit,
        modifier: Modifier = Modifier,
) {
    val readyState = remember { mutableStateOf(false) }
    // Once readyState turns true, this animates from 0.7 to 1.0 over 500 ms with linear easing.
    // The value is applied as alpha below, so the logo goes from 70% to full opacity.
    val scale by
        animateFloatAsState(
                targetValue = if (readyState.value) 1.0f else 0.7f,
                animationSpec = tween(durationMillis = 500, easing = LinearEasing),
                label = "splashLogoScale"
        )

    // Keyed on Unit, so this runs once while the screen stays composed. If the screen leaves
    // composition first, the coroutine is cancelled and onFinished is never called. The 2000 ms
    // delay includes the 500 ms animation.
    LaunchedEffect(
            key1 = Unit,
            block = {
                readyState.value = true
                delay(timeMillis = 2000)
                onFinished()
            }
    )

    renderPagerItem(modifier = modifier, state = ContentState.FullBleed) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(
                    painter = painterResource(id = R.drawable.xnebula_nightsky),
                    contentDescription = stringResource(id = R.string.splash_logo_description),
                    modifier = Modifier.alpha(scale)
            )
        }
    }
}
