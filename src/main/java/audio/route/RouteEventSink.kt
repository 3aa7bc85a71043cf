package audio.route

/**
 * Receives the route events that DelegatingListener forwards; an event may be null.
 */
fun interface RouteEventSink {
    fun onEvent(event: String?)
}
