/*
 * Wraps a State holding composable content as a callable that reads the state's current lambda
 * each time it runs, so swapping the value changes what is drawn.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

class StateContent(private val content: State<@Composable () -> Unit>) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the group only when the two low bits of changed equal 2 and the composer allows
        // skipping.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (content.value as Function2<Composer, Int, Unit>).invoke(composer, 0)
        }
    }
}
