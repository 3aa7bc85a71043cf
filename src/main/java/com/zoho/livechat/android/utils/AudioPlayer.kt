package com.zoho.livechat.android.utils

import android.media.MediaPlayer

/**
 * Plays the voice messages of the chat window, one at a time.
 */
object AudioPlayer {
    private var mediaPlayer: MediaPlayer? = null

    /** Plays the audio file at path, stopping the one that plays. */
    @JvmStatic
    fun play(path: String) {
        closeMediaPlayer()
        var player: MediaPlayer? = null
        mediaPlayer = runCatching { MediaPlayer().also { player = it }.apply { setDataSource(path); prepare(); start() } }
            .onFailure { player?.release(); LiveChatUtil.log(it) }.getOrNull()
    }

    @JvmStatic
    fun pause() {
        mediaPlayer?.takeIf { runCatching { it.isPlaying }.getOrDefault(false) }?.pause()
    }

    @JvmStatic
    fun closeMediaPlayer() {
        mediaPlayer?.let { runCatching { it.stop() }; it.release() }
        mediaPlayer = null
    }
}
