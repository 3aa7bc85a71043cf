package app.tasks

import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Collects the audio that [audioStream] reads into a queue; the queue and the pending buffer are
 * guarded by [lock].
 */
class AudioBufferStream(val audioStream: AudioRecordStream) {
    val collecting = AtomicBoolean(false)
    val lock = Any()
    var pendingBuffer: ByteBuffer? = null
    val bufferQueue: Queue<ByteBuffer> = ArrayDeque()
}
