package listeners

/**
 * Sent once when the player that an analytics collector watches is released.
 */
class ReleasedEvent
