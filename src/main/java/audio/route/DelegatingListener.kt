/*
 * Forwards each event string, possibly null, unchanged to the wrapped RouteEventSink.
 */
package audio.route

class DelegatingListener(private val delegate: RouteEventSink) {
    fun dispatch(event: String?) { delegate.onEvent(event) }
}
