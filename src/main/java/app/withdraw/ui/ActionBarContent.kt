/*
 * Callable composable that draws an ActionButton and forwards the stored click callback to it.
 */
package app.withdraw.ui

import androidx.compose.runtime.Composable
import app.ui.components.ActionButton

class ActionBarContent(private val onClick: () -> Unit) {

    @Composable
    operator fun invoke() {

        ActionButton(onClick)
    }
}
