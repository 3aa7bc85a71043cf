/*
 * Timestamps come from elapsedRealtime, a monotonic clock that wall-clock changes do not affect.
 * Callers pass that time to sendEvent, which fans the event out to every listener registered in
 * Listeners.
 */
package analytics

import android.os.SystemClock
import listeners.ReleasedEvent

/**
 * Hands analytics events to its [listeners] with the time they happened.
 */
class AnalyticsCollector {
    val listeners = Listeners()

    fun currentEventTime(): Long = SystemClock.elapsedRealtime()

    fun sendEvent(eventTime: Long, eventFlag: Int, event: Any) {
        listeners.dispatch(eventTime, eventFlag, event)
    }

    fun interface Listener {
        fun onEvent(eventTime: Long, eventFlag: Int, event: Any)
    }

    /** After [release], events are no longer delivered. */
    class Listeners {
        private val listeners = mutableListOf<Listener>()
        private var released = false

        fun add(listener: Listener) {
            if (!released) listeners.add(listener)
        }

        fun dispatch(eventTime: Long, eventFlag: Int, event: Any) {
            if (released) return
            // The loop iterates a copy, so a listener that adds another during dispatch does not
            // break it. The new listener receives only later events.
            listeners.toList().forEach { it.onEvent(eventTime, eventFlag, event) }
        }

        fun release() {
            released = true
            listeners.clear()
        }
    }
}
