package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

/**
 * Returns `true` when the parent of the current view is a
 * [DialogWindowProvider].
 */
@Composable
internal fun isInComposeHost(): Boolean {
    // Only the immediate parent is checked, so a view nested deeper inside a dialog returns false.
    val parent = LocalView.current.parent
    return parent is DialogWindowProvider
}
