/*
 * Wraps one AudioRecord built at construction from the capture settings, with flags for started
 * and released state. The companion's factory turns the settings into an audio format and then a
 * recorder.
 */
package app.tasks

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.os.Build
import androidx.camera.video.internal.audio.AudioSettings
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Records through an AudioRecord built from [settings] with a buffer of [bufferSize] bytes.
 */
class AudioRecordStream(val settings: AudioSettings, val bufferSize: Int) {
    val started = AtomicBoolean(false)
    val released = AtomicBoolean(false)
    /**
     * Built with a null context, so the setContext branch never applies to this instance's
     * recorder.
     */
    var audioRecord: AudioRecord = createAudioRecord(bufferSize, settings, null)

    /**
     * check throws IllegalStateException with this message once released is set.
     */
    fun checkNotReleased() {
        check(!released.get()) { "AudioStream has been released." }
    }

    companion object {
        /** A non-null [context] is attached to the recorder where the platform allows it (API 31). */
        @SuppressLint("MissingPermission")
        fun createAudioRecord(bufferSize: Int, settings: AudioSettings, context: Context?): AudioRecord {
            // A channel count of 1 selects mono; any other count selects stereo.
            val format = AudioFormat.Builder()
                .setSampleRate(settings.captureSampleRate)
                .setChannelMask(
                    if (settings.channelCount == 1) AudioFormat.CHANNEL_IN_MONO else AudioFormat.CHANNEL_IN_STEREO,
                )
                .setEncoding(settings.audioFormat)
                .build()
            val builder = AudioRecord.Builder()
                .setAudioSource(settings.audioSource)
                .setAudioFormat(format)
                .setBufferSizeInBytes(bufferSize)
            // setContext exists only from API 31, hence the version check alongside the null
            // check.
            if (context != null && Build.VERSION.SDK_INT >= 31) {
                builder.setContext(context)
            }
            return builder.build()
        }
    }
}
