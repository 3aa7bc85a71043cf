/*
 * On dispose, clears the shared cached pair under the shared lock, but only if its second element
 * still holds this owner's id.
 */
package app.ui.components

import androidx.compose.runtime.DisposableEffectResult
import java.util.UUID

/**
 * Clears only the key installed by this disposable.
 */
internal class SingleOwnerDisposable(
    private val ownerId: UUID,
) : DisposableEffectResult {
    override fun dispose() {
        synchronized(UexComponentDefaults.lock) {
            // If another owner has replaced the pair, it is left in place.
            if (UexComponentDefaults.cachedPair?.second == ownerId) {
                UexComponentDefaults.cachedPair = null
            }
        }
    }
}
