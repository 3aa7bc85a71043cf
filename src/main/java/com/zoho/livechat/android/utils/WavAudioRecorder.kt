/*
 * Records microphone audio into a WAV file at 16000 Hz, mono, 16-bit. Callers set the path, call
 * prepare, then start, which runs a worker thread that writes samples until stop clears the shared
 * recording flag. The worker then fills in the header, and release frees the recorder.
 */
package com.zoho.livechat.android.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.view.View
import java.io.File
import java.io.RandomAccessFile
import kotlin.concurrent.thread

/**
 * Records a voice message from the microphone into a 16-bit mono PCM WAV file; while it records,
 * animView pulses with the voice's loudness.
 */
class WavAudioRecorder private constructor(private val animView: View?, private val activity: Activity?) {

    private var outputPath: String? = null
    private var audioRecord: AudioRecord? = null
    private var animate = false

    /**
     * stop writes this on the caller's thread while the worker's loop reads it, so it is volatile
     * and the loop sees the change.
     */
    @Volatile
    private var recording = false
    private var worker: Thread? = null

    fun setOutputFile(path: String) {
        outputPath = path
    }

    fun setAnimate(animate: Boolean) {
        this.animate = animate
    }

    @SuppressLint("MissingPermission")
    fun prepare() {
        // The device's minimum size is raised to 2048 when smaller, and a negative error code from
        // getMinBufferSize also becomes 2048.
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT).coerceAtLeast(2048)
        // On failure the error is logged and audioRecord stays null, so a later start returns at
        // once.
        audioRecord = runCatching {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        }.onFailure { LiveChatUtil.log(it) }.getOrNull()
    }

    fun start() {
        val record = audioRecord ?: return
        val path = outputPath ?: return
        recording = true
        // If startRecording throws, the flag is reset and start returns before any thread or file
        // exists.
        runCatching { record.startRecording() }.onFailure { LiveChatUtil.log(it); recording = false; return }
        worker = thread(name = "wav-recorder") {
            RandomAccessFile(File(path), "rw").use { file ->
                file.setLength(0)
                // Zeroed bytes hold the header's place until the data size is known.
                file.write(ByteArray(HEADER_SIZE))
                val buffer = ShortArray(1024)
                var dataSize = 0
                while (recording) {
                    val read = record.read(buffer, 0, buffer.size)
                    if (read <= 0) continue
                    val bytes = ByteArray(read * 2)
                    var peak = 0
                    for (i in 0 until read) {
                        // Samples are stored little-endian: 0x1234 becomes 0x34, then 0x12.
                        bytes[i * 2] = (buffer[i].toInt() and 0xff).toByte()
                        bytes[i * 2 + 1] = (buffer[i].toInt() shr 8 and 0xff).toByte()
                        peak = maxOf(peak, kotlin.math.abs(buffer[i].toInt()))
                    }
                    file.write(bytes)
                    dataSize += bytes.size
                    // Scale is 1 plus the loudest sample over 32768, set on the UI thread: a peak
                    // of 16384 gives 1.5.
                    if (animate) animView?.post { animView.scaleX = 1f + peak / 32768f; animView.scaleY = animView.scaleX }
                }
                file.seek(0)
                file.write(wavHeader(dataSize))
            }
        }
    }

    fun stop() {
        recording = false
        runCatching { audioRecord?.stop() }
        // Waits at most one second for the worker to write the header, then resets the view's
        // scale.
        worker?.join(1000)
        worker = null
        animView?.post { animView.scaleX = 1f; animView.scaleY = 1f }
    }

    fun release() {
        audioRecord?.release()
        audioRecord = null
    }

    companion object {
        private const val SAMPLE_RATE = 16000
        private const val HEADER_SIZE = 44

        @JvmStatic
        fun getInstance(animView: View?, activity: Activity?): WavAudioRecorder = WavAudioRecorder(animView, activity)

        /**
         * RIFF size is 36 plus the data size, format 1, one channel, byte rate 16000 × 2 = 32000,
         * block align 2 and 16 bits per sample.
         */
        private fun wavHeader(dataSize: Int): ByteArray {
            val byteRate = SAMPLE_RATE * 2
            return java.nio.ByteBuffer.allocate(HEADER_SIZE).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
                put("RIFF".toByteArray()); putInt(36 + dataSize); put("WAVE".toByteArray())
                put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(SAMPLE_RATE); putInt(byteRate); putShort(2); putShort(16)
                put("data".toByteArray()); putInt(dataSize)
            }.array()
        }
    }
}
