package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

// Renders whatever composable content is currently held in the state.
class StateContent2(val state: MutableState<(Composer, Int) -> Unit>) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Low two bits equal to 2 mean unchanged inputs; only then, if allowed, is rendering
        // skipped.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            state.value.invoke(composer, 0)
        }
    }
}
