/*
 * Disposable effect result whose dispose does nothing, for effects that need no cleanup.
 */
package app.ui.components

import androidx.compose.runtime.DisposableEffectResult

internal class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {
        // No-op
    }
}
