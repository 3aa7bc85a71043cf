/*
 * Kinds of the merged TaskAdapter class that library code creates for itself: CameraX's and
 * WorkManager's CallbackToFutureAdapter resolvers, datatransport's batch loader (an
 * SQLiteEventStore.Function) and Sentry's file-write callable (a FileIOSpanManager.FileIOCallable).
 * Left out of the build: SQLiteEventStore.Function, FileIOSpanManager.FileIOCallable and
 * Camera2CapturePipeline.ScreenFlashTask are package-private in their libraries, and the bodies read
 * private members (SQLiteEventStore.config, loadEvents, Metadata; SentryFileOutputStream.delegate;
 * the private SurfaceRequest lambda). Nothing in the app creates these kinds; the libraries' own
 * copies run. The Sentry options kind that UexApp creates is TaskAdapter.
 */
package app.analytics

import E.b0_2
import E.f0_2

import H.g_2

import I5.j

import P5.h_2
import P5.o_2

import android.database.sqlite.SQLiteDatabase

import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.utils.executor.CameraXExecutors

import io.sentry.C1_2
import io.sentry.H1_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.instrumentation.file.i_2

import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import u.C_2

/**
 * Shared implementation of several small callbacks. [indyIndex] selects the
 * [attachCompleter] variant; [target] and [payload] hold the captured values.
 */
class LibraryTaskAdapter(
    @JvmField val indyIndex: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : C1.b_2.c_2<Any?>,
    o_2.a_2<SQLiteDatabase, Any?>,
    io.sentry.instrumentation.file.a_2.a_3<Any?> {

    /**
     * Index 6 falls to the else branch of attachCompleter, which runs task on executor.
     */
    constructor(executor: Executor, task: () -> Unit) : this(6, executor, task)
    /**
     * Arguments are stored swapped: state becomes target and job becomes payload, which is the
     * order case 3 of attachCompleter reads them back in.
     */
    constructor(job: AtomicReference<*>, state: String) : this(3, state, job)

    /** Loads the stored events and attaches their metadata rows. */
    override fun apply(database: SQLiteDatabase): Any? {
        val store = target as o_2
        val config = store.d
        val limit = config.c()
        val context = payload as j
        // The first query is for the context's own priority; the loop below only tops up from the
        // other priorities.
        val events = store.x(database, context, limit)
        for (priority in F5.e_2.values()) {
            if (priority == context.c) continue
            // The cap is re-read on every pass. For example, with a cap of 200 and 150 events
            // loaded, the next priority is asked for at most 50.
            val remaining = config.c() - events.size
            if (remaining <= 0) break
            events.addAll(store.x(database, context.d(priority), remaining))
        }
        val ids           = HashMap<Long, MutableSet<o_2.b_2>>()
        // Builds a clause such as "event_id IN (4,9,12)" from the loaded event ids.
        val where            = StringBuilder("event_id IN (")
        for (index in events.indices) {
            where.append((events[index] as h_2).b())
            // Puts a comma between ids but none after the last.
            if (index < events.size - 1) where.append(',')
        }
        where.append(')')
        val c                = database
            .query("event_metadata", arrayOf("event_id", "name", "value"), where.toString(), null, null, null, null)
        try {
            while (c.moveToNext()) {
                val entryId = c.getLong(0)
                // One event can have several metadata rows, so rows are grouped into a set per
                // event id.
                val existing = ids.getOrPut(entryId) { HashSet() }
                existing.add(o_2.b_2(c.getString(1), c.getString(2)))
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            c.close()
        }
        // Each event is replaced in place, so order and count are kept. Events with no metadata
        // rows stay unchanged.
        val iter = events.listIterator()
        while (iter.hasNext()) {
            val next      = (iter.next() as h_2)
            val meta = ids[next.b()] ?: continue
            val nextId    = next.a().m()
            for (num in meta) nextId.a(num.a, num.b)
            iter.set(P5.b_2(next.b(), next.c(), nextId.b()))
        }
        return events
    }

    override fun attachCompleter(completer: C1.b_2.a_2<Any?>): Any? {
        when (indyIndex) {
            1 -> {
                // The tag value and the returned label both use the completer's hash. For example,
                // hash 255 gives "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
                val completerHash = completer.hashCode()
                val builder = payload as SessionConfig.Builder
                builder.addTag("androidx.camera.video.VideoCapture.streamUpdate", completerHash)
                // The flag is shared between the capture callback and the completer listener
                // registered below.
                val atomicFlag = AtomicBoolean(false)
                val callback = f0_2(atomicFlag, completer, builder)
                // The listener is registered with the completer before the callback is added to
                // the builder.
                completer.a(b0_2(atomicFlag, builder, callback, 0), CameraXExecutors.directExecutor())
                builder.addRepeatingCameraCaptureCallback(callback)
                return String.format(
                    "%s[0x%x]",
                    "androidx.camera.video.VideoCapture.streamUpdate",
                    completer.hashCode()
                )
            }
            3 -> return SurfaceRequest.c(payload as AtomicReference<*>, target as String, completer)
            5 -> {
                val flashCallback = target as C_2.g_2
                // Work is posted to the main thread, and the label returns before it runs.
                CameraXExecutors.mainThreadExecutor()
                    .execute(g_2(flashCallback, payload as AtomicReference<*>, completer, 5))
                return "OnScreenFlashStart"
            }
            else -> {
                // The flag is shared between the completer listener and the task run on target.
                val atomicFlag = AtomicBoolean(false)
                completer.a(A.e_2(16, atomicFlag), u4.g_2.INSTANCE)
                @Suppress("UNCHECKED_CAST")
                val task = N.o_2(atomicFlag, completer, payload as () -> Unit)
                (target as Executor).execute(task)
                return Unit
            }
        }
    }

    /**
     * Writes all of payload and returns its length. An IOException from the write propagates.
     */
    @Throws(IOException::class)
    override fun call(): Any? { return (target as i_2).a.run { write(payload as ByteArray); (payload as ByteArray).size } }
}
