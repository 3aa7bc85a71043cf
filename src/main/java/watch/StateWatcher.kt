package watch

/**
 * Forwards state changes while [active]; each [Callback] holds the listener it reports to.
 */
class StateWatcher {
    @Volatile
    var active: Boolean = false

    inner class Callback(val listener: Any?) {
        val outer: StateWatcher
            get() = this@StateWatcher
    }
}
