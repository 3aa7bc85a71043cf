/*
 * Turns three kinds of click action into one no-argument function object, with the kind fixed by
 * whichever public constructor is used. Kinds 0 and 2 copy text to the clipboard and report it to
 * a callback. Kind 1 hides a toast, drops a shared cached pair tied to its id, and launches an
 * animation in the given scope. All constructors fill the same untyped slots, so invoke casts each
 * slot back by kind.
 */
package app.ui.components

import java.util.UUID

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

class ActionLambda private constructor(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
    private val argument: Any?,
    private val handler: Any?
) : Function0<Unit> {
    constructor(clipboard: ClipboardManager, text: String?, onCopied: Function1<String?, Unit>, key: String?) : this(0, clipboard, text, key, onCopied)
    constructor(text: String?, clipboard: ClipboardManager, onCopied: Function2<String?, String?, Unit>, key: String?) : this(2, clipboard, text, key, onCopied)
    constructor(toastId: UUID, scope: CoroutineScope, visible: MutableState<Boolean>, animation: Any?) : this(1, toastId, scope, visible, animation)

    override fun invoke() {
        when (kind) {
            0 -> {
                // A null text is copied as an empty string, and the callback still runs with the
                // key.
                val str = payload as String? ?: ""
                (target as ClipboardManager).setText(AnnotatedString(str))
                (handler as Function1<String?, Unit>).invoke(argument as String?)
            }
            1 -> {
                (argument as MutableState<Boolean>).value = false
                synchronized(UexComponentDefaults.lock) {
                    val pair = UexComponentDefaults.cachedPair
                    // Holding the lock makes the read and clear one step; a pair held for another
                    // toast stays in place.
                    if (pair?.second == target) UexComponentDefaults.cachedPair = null
                }
                (payload as CoroutineScope).launch { ToastHideAnimation(handler as Animatable<Float, AnimationVector1D>) }
            }
            else -> {
                // Unlike kind 0, null or blank text copies nothing and skips the callback, which
                // otherwise receives both key and text.
                val str = payload as String?
                if (!str.isNullOrBlank()) {
                    (target as ClipboardManager).setText(AnnotatedString(str))
                    (handler as Function2<String?, String?, Unit>).invoke(argument as String?, str)
                }
            }
        }
    }
}
