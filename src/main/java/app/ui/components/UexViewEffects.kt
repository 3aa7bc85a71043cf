/*
 * Window helpers for composables shown in a dialog or over the navigation bar. observeView makes
 * the hosting dialog window fill the screen and, on Android 10 and later, turns off enforced
 * navigation bar contrast. When it leaves composition it puts back the previous size and setting.
 * drawBackground paints a strip along the bottom of a Box that is as tall as the navigation bar
 * inset.
 */
package app.ui.components

import android.os.Build
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import app.ui.theme.AppColors

@Composable
fun observeView() {
    val view = LocalView.current
    DisposableEffect(view) {
        // The window is found only when the view's parent is a DialogWindowProvider; in any other
        // host the effect does nothing.
        val window = (view.parent as? DialogWindowProvider)?.window
        if (window == null) {
            onDispose { }
        } else {
            // Width and height are read before setLayout so that onDispose can restore them.
            val attributes = window.attributes
            val width = attributes.width
            val height = attributes.height
            // Null below API 29, where the property does not exist, which tells onDispose there is
            // nothing to restore.
            val navigationBarContrast =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) window.isNavigationBarContrastEnforced else null
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isNavigationBarContrastEnforced = false
            }
            // Restore the window's previous layout and contrast setting
            onDispose {
                window.setLayout(width, height)
                if (navigationBarContrast != null) {
                    window.isNavigationBarContrastEnforced = navigationBarContrast
                }
            }
        }
    }
}

@Composable
@JvmName("drawBackground")
fun BoxScope.drawBackground(
    color: Color = AppColors.insetBackground
) {
    // windowInsetsBottomHeight sizes the spacer to the navigation bar, so it is zero high where
    // there is no bottom inset.
    Spacer(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .windowInsetsBottomHeight(WindowInsets.navigationBars)
            .background(color)
    )
}
