package media

/**
 * A playback failure with its numeric [code].
 */
class PlaybackError(val code: Int, cause: Throwable?) : Exception(cause) {
    companion object {
        fun create(code: Int, cause: Throwable?): PlaybackError = PlaybackError(code, cause)
    }
}
