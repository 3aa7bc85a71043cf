package media

import android.os.Looper

/**
 * Plays [items] one after another, looping back to the first; [factory] builds the player for
 * each item.
 */
class SequencePlayer(
    val items: Items,
    val factory: Factory,
    val options: Any?,
    firstPlayer: Player,
) {
    var currentPlayer: Player = firstPlayer
    var index: Int = 0
    var loopCount: Int = 0
    var ended: Boolean = false
    var released: Boolean = false
    var error: PlaybackError? = null
        private set

    val currentDuration: Long
        get() = currentPlayer.durationMs

    fun stopCurrent() {
        currentPlayer.stop()
    }

    fun onError(error: PlaybackError) {
        this.error = error
        released = true
        currentPlayer.release()
    }

    interface Player {
        val durationMs: Long
        fun start()
        fun stop()
        fun release()
    }

    fun interface Factory {
        fun create(item: Any?, looper: Looper, sequence: SequencePlayer, options: Any?): Player
    }

    class Items(private val entries: List<Any?>) {
        val count: Int
            get() = entries.size

        operator fun get(index: Int): Any? = entries[index]
    }

    /** Moves to the next item; [elapsedOffset] sums the durations of the finished items. */
    inner class AdvanceTask {
        var elapsedOffset: Long = 0
        val outer: SequencePlayer
            get() = this@SequencePlayer
    }
}
