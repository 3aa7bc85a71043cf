package app.ui.components

import androidx.compose.runtime.DisposableEffectResult

/**
 * Returned from a DisposableEffect; leaving the composition removes this token's entries.
 */
class ListenerDisposable(val listeners: ContentSlotHost, val token: Long) : DisposableEffectResult {

    // Drops every entry registered under this token.
    override fun dispose() {
        listeners.slots.removeAll { it.id == token }
    }
}
