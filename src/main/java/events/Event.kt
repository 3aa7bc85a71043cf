package events

/**
 * An event published to listeners.
 */
interface Event
