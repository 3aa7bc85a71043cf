package app.toast

import app.ui.components.StatusKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Emits toast events that the UI can observe and show to the user.
 */
class ToastSink(
    private val scope: CoroutineScope,
) {
    // Collectors receive only events emitted after they subscribe, so a restarted collector sees
    // no old toasts; a slow collector has up to 64 events buffered, the oldest dropped on overflow.
    private val _events = MutableSharedFlow<ToastEvent>(
        replay = 0,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Read-only view so only emit() can publish events.
     */
    val events: SharedFlow<ToastEvent> = _events.asSharedFlow()

    fun emit(message: String, type: StatusKind) {
        // emit() does not suspend. If the scope is already cancelled, the launched coroutine never
        // runs and the toast is silently dropped.
        scope.launch {
            _events.emit(
                ToastEvent(
        message = message,
        type = type,
                )
            )
        }
    }

    private companion object
}
