/*
 * Publishes session-expiry events through the given scope. Each emitSessionExpired call launches
 * one emit, and collectors read the events from expirations.
 */
package app.session3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Emits and exposes session-expiration events.
 */
class SessionExpirationSink(
    val scope: CoroutineScope,
) {
    /**
     * Up to eight events are replayed to new collectors. When replay plus the one extra slot are
     * full, the oldest event is dropped, so emit never suspends.
     */
    private val events = MutableSharedFlow<SessionExpirationEvent>(
        replay = 8,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val expirations: SharedFlow<SessionExpirationEvent> = events.asSharedFlow()

    fun emitSessionExpired() {
        scope.launch {
            events.emit(SessionExpirationEvent())
        }
    }

    private companion object
}
