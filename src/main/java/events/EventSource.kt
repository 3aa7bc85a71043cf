package events

/**
 * Publishes events to its listeners.
 */
interface EventSource {
    fun interface Listener {
        fun onEvent(event: Event)
    }
}
