/*
 * On dispose, sets the window's background blur radius to the value given at construction.
 */
package app.ui.components

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

internal class WindowBlurDisposable(
    private val window: Window,
    private val radius: Int,
) : DisposableEffectResult {
    override fun dispose() {
        window.setBackgroundBlurRadius(radius)
    }
}
