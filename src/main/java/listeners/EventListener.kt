package listeners

/**
 * Listens for a component's events.
 */
interface EventListener
