/*
 * Shows one trimmed, non-blank message for a fixed 3000 ms while the hide value runs down in a
 * child coroutine. A lock-guarded pair in UexComponentDefaults lets only one token show per
 * duration value at a time. Duration serves only as that key and not as the display time.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import java.util.UUID
import kotlin.text.trim
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ToastShowJob(
    private val scope: CoroutineScope,
    private val message: String?,
    private val token: UUID,
    private val duration: Int,
    private val showAnimation: Animatable<Float, AnimationVector1D>,
    private val hideAnimation: Animatable<Float, AnimationVector1D>,
    private val messageState: MutableState<String>,
    private val visibleState: MutableState<Boolean>
) {

    suspend fun run() {
        val text = message?.trim().orEmpty()
        if (text.isEmpty()) return
        if (duration <= 0) return

        // Another token already claimed this duration value; don't show it twice
        val isDuplicate = synchronized(UexComponentDefaults.lock) {
            val cached = UexComponentDefaults.cachedPair
            when {
                cached == null -> {
                    UexComponentDefaults.cachedPair = duration to token
                    false
                }

                cached.first != duration -> {
                    UexComponentDefaults.cachedPair = duration to token
                    false
                }

                // The same duration held by another token counts as a duplicate, while the token
                // that holds it may pass again.
                cached.second != token -> true
                else -> false
            }
        }
        if (isDuplicate) return

        try {
            messageState.value = text
            // Both animations are reset before the toast becomes visible, so each showing starts
            // from show 0 and hide 1.
            showAnimation.snapTo(0f)
            hideAnimation.snapTo(1f)
            visibleState.value = true
            val progressJob = scope.launch {
                ToastProgressJob(hideAnimation).run()
            }

            delay(3000L)
            // This stops the hide animation where it stands if the 3000 ms ran out first.
            progressJob.cancel()
            visibleState.value = false
        } finally {
            // This also runs on cancellation, but it frees the claim only if this token still
            // holds it.
            UexComponentDefaults.apply {
                synchronized(lock) {
                    if (cachedPair?.second == token) cachedPair = null
                }
            }
        }
    }
}
