/*
 * Runs one of several unrelated deferred jobs, chosen by kind, on whatever thread executes this
 * Runnable. The jobs include stopping an audio stream, advancing a media sequence, releasing an
 * analytics collector, writing an install profile, forwarding a back press, cancelling a future,
 * flushing cached key data, ending a profiling wait and failing a sign-in. target is cast to the
 * type its kind expects, so a mismatched pair fails with ClassCastException only when run. Several
 * branches take target's own locks and touch its state, so the caller must post each job to the
 * thread that state expects.
 */
package app.tasks

import analytics.AnalyticsCollector
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.camera.core.ImageCapture
import androidx.camera.core.Logger
import androidx.camera.video.internal.compat.quirk.AudioTimestampFramePositionIncorrectQuirk
import androidx.camera.video.internal.compat.quirk.DeviceQuirks
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.profileinstaller.ProfileInstaller
import app.cache.PageCache
import com.google.common.util.concurrent.ListenableFuture
import io.sentry.SentryLevel
import io.sentry.android.core.Q_2
import io.sentry.android.core.S_2
import io.sentry.profiling.ProfileRecordingState
import listeners.ReleasedEvent
import media.PlaybackError
import media.SequencePlayer
import playback.PlaybackController
import scheduling.ScheduledJob
import signin.SignInController
import watch.StateWatcher
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class TaskDispatcher(
    val kind: Int,
    val target: Any?,
) : Runnable {

    override fun run() {
        // Any kind outside 0..10, negatives included, falls to the else branch and is treated as a
        // ScheduledJob.
        when (kind) {
            0 -> {
                val stream = target as AudioBufferStream
                // Collecting is switched off before anything else, so the producer stops reading
                // while the record is stopped and its buffers are dropped.
                stream.collecting.set(false)
                val audioStream = stream.audioStream
                audioStream.checkNotReleased()
                // getAndSet(false) makes stop() happen once even if this job runs twice; a stream
                // that was never started only has its buffers cleared.
                if (audioStream.started.getAndSet(false)) {
                    audioStream.audioRecord.stop()
                    // 1 is AudioRecord's stopped recording state; any other state is only logged,
                    // and the job carries on.
                    if (audioStream.audioRecord.recordingState != 1) {
                        Logger.w(
                            "AudioStreamImpl",
                            "Failed to stop AudioRecord with state: " + audioStream.audioRecord.recordingState,
                        )
                    }
                    // Some devices need a fresh AudioRecord after every stop.
                    if (DeviceQuirks.get(AudioTimestampFramePositionIncorrectQuirk::class.java) != null) {
                        audioStream.audioRecord.release()
                        val settings = audioStream.settings
                        // The replacement record reuses the stream's buffer size and settings, so
                        // a later start needs no extra setup.
                        audioStream.audioRecord = AudioRecordStream.createAudioRecord(audioStream.bufferSize, settings, null)
                    }
                }
                // Both the pending buffer and the queue are cleared under the stream lock, so a
                // reader holding that lock never sees one cleared without the other.
                synchronized(stream.lock) {
                    stream.pendingBuffer = null
                    stream.bufferQueue.clear()
                }
            }
            1 -> (target as ImageCapture.ScreenFlashListener).onCompleted()
            2 -> {
                val callback = target as StateWatcher.Callback
                // The state is set only while the watcher is active, so a callback arriving after
                // deactivation does nothing.
                if (callback.outer.active) {
                    (callback.listener as PlaybackController.Listener).outer.setState(3, false)
                }
            }
            3 -> {
                val task = target as SequencePlayer.AdvanceTask
                try {
                    if (!task.outer.released) {
                        task.outer.stopCurrent()
                        // The finished player's duration is added before the player is released,
                        // so elapsedOffset keeps the running time of all earlier items.
                        task.elapsedOffset += task.outer.currentDuration
                        task.outer.currentPlayer.release()
                        val sequence = task.outer
                        sequence.ended = false
                        val index = ++sequence.index
                        val items = sequence.items
                        // Wrap around to the first item and count the completed loop.
                        if (index == items.count) {
                            sequence.index = 0
                            sequence.loopCount++
                        }
                        val item = items[sequence.index]
                        // The next player is built on the current thread's Looper; on a thread
                        // without one, the !! throws a NullPointerException, which the catch below
                        // does not handle.
                        val looper = Looper.myLooper()!!
                        sequence.currentPlayer = sequence.factory.create(item, looper, sequence, sequence.options)
                        task.outer.currentPlayer.start()
                    }
                } catch (e: RuntimeException) {
                    task.outer.onError(PlaybackError.create(1000, e))
                }
            }
            4 -> {
                val collector = target as AnalyticsCollector
                // The release event is sent before the listeners are released, so they can still
                // receive it.
                collector.sendEvent(collector.currentEventTime(), 1028, ReleasedEvent())
                collector.listeners.release()
            }
            5 -> {
                val context = target as Context
                // A fresh pool with no core threads and zero keep-alive runs the profile write on
                // one background thread, which ends once the write is done.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                    .execute { ProfileInstaller.writeProfile(context) }
            }
            6 -> {
                val activity = target as ComponentActivity
                // Back presses arriving after the state was saved are ignored.
                try {
                    // The activity's own accessor runs the platform's back handling; it is
                    // synthetic, so it is reached through a method handle, which throws unwrapped.
                    MethodHandles.publicLookup().findStatic(
                        ComponentActivity::class.java,
                        "access\$onBackPressed\$s1027565324",
                        MethodType.methodType(Void.TYPE, ComponentActivity::class.java),
                    ).invoke(activity)
                } catch (e: IllegalStateException) {
                    // Only this exact message is swallowed; any other IllegalStateException is
                    // rethrown to the thread running the job.
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }
            7 -> (target as ListenableFuture<*>).cancel(true)
            8 -> {
                val keysMap = target as PageCache.Channel
                // The pending task is cleared first, so a change made while this flush runs can
                // schedule a new one.
                keysMap.pendingTask.set(null)
                var map: Map<String, String>? = null
                synchronized(keysMap) {
                    // The mark shows unsaved changes; the entries are copied under the reference's
                    // own lock, and the mark is cleared in the same step, so each change is
                    // written once.
                    if (keysMap.buffer.isMarked) {
                        val reference = keysMap.buffer.reference
                        synchronized(reference) {
                            map = Collections.unmodifiableMap(HashMap(reference.entries))
                        }
                        keysMap.buffer.set(keysMap.buffer.reference, false)
                    }
                }
                // The write happens outside both locks, and only when a snapshot was taken; with
                // no mark, nothing is written.
                if (map != null) {
                    val metadata = keysMap.outer
                    metadata.dispatcher.writeKeyData(metadata.name, map, keysMap.large)
                }
            }
            9 -> {
                val profiler = target as S_2
                var timedOut = false
                // g is checked and replaced under the lock on e, so only one path can pass null to
                // it.
                synchronized(profiler.e) {
                    val callback = profiler.g
                    if (callback != null) {
                        profiler.a.log(SentryLevel.WARNING, "Timed out waiting for Perfetto profiling result.")
                        profiler.g.accept(null)
                        profiler.g = Q_2(profiler)
                        timedOut = true
                    }
                }
                // The NOT_RECORDED notice goes out after the lock is released, and only when this
                // run actually handled the timeout.
                if (timedOut) {
                    val listener = profiler.i
                    if (listener != null) {
                        listener.a(ProfileRecordingState.NOT_RECORDED)
                    }
                }
            }
            // The sign-in callback receives an unknown-credential error whose hint says the
            // context must be Activity-based.
            10 -> (target as SignInController).callback
                .onError(GetCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))
            else -> ScheduledJob.execute(target as ScheduledJob)
        }
    }
}
