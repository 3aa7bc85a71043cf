package playback

/**
 * Holds the playback state and whether playback proceeds once the state allows it.
 */
class PlaybackController {
    var state: Int = 1
        private set
    var playWhenReady: Boolean = false
        private set

    fun setState(state: Int, playWhenReady: Boolean) {
        this.state = state
        this.playWhenReady = playWhenReady
    }

    inner class Listener {
        val outer: PlaybackController
            get() = this@PlaybackController
    }
}
