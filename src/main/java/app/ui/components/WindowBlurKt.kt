/*
 * Converts a dp blur radius to whole pixels for the current density, then hands a remembered blur
 * effect for the current view to a disposable effect.
 */
@file:JvmName("WindowBlurKt")

package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp

/**
 * Window blur effect.
 */
@Composable
@JvmName("WindowBlurEffect")
fun WindowBlurEffect(
    enabled: Boolean,
    radius: Dp,
) {
    val view = LocalView.current
    val radiusInt = with(LocalDensity.current) { radius.roundToPx() }

    // Effect instance, rebuilt when one of its inputs changes
    val effect = remember(enabled, view, radiusInt) { WindowBlurEffect(view, radiusInt, enabled) }

    // Keyed on the same three inputs as the remembered effect.
    DisposableEffect(view, enabled, radiusInt, effect = effect)
}
