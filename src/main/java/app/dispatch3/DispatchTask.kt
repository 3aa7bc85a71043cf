/*
 * Runs one of many unrelated actions, chosen by kind, against the single component given to the
 * constructor, and holds no other state. Each branch casts component to the type that branch
 * expects, so a kind paired with the wrong component fails with ClassCastException when run is
 * called. Kinds 0 to 14 have their own branches, and every other kind value treats component as a
 * CameraDevice and closes it. Some branches only log, some change state on the component, and
 * kinds 3 and 14 hand further work to an executor.
 */
package app.dispatch3

import android.app.Activity
import android.hardware.camera2.CameraDevice
import android.widget.EditText
import androidx.camera.core.Logger
import androidx.camera.core.Preview
import app.callbacks.DispatchRunnable
import app.listeners.ListenerHub
import app.tasks.ReleaseTask
import app.tasks.SourceController
import app.tasks.TaskErrors
import com.ixrevan.sns.core.widget.SNSErrorBottomSheetView
import com.ixrevan.sns.internal.util.camera.`c_2$b`
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesBaseViewHolder
import com.zoho.salesiqembed.android.tracking.UTSUtil
import io.sentry.A2_2
import io.sentry.H1_2
import io.sentry.I1_2
import io.sentry.U2_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.b0_2
import io.sentry.android.core.performance.e_2
import io.sentry.android.replay.capture.a_2
import io.sentry.android.replay.capture.b_2
import io.sentry.android.replay.capture.i_2
import io.sentry.android.replay.util.j
import io.sentry.c3_2
import io.sentry.h3_2
import io.sentry.i3_2
import io.sentry.protocol.E_2
import io.sentry.u1_2
import io.sentry.util.g_2
import io.sentry.util.z_2
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

class DispatchTask(val kind: Int, val component: Any?): Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                val data = component as IntentTasks.IntentTask
                val logTag = "FirebaseMessaging"
                b0_2.e(logTag, "Service took too long to process intent: ${data.a.action} finishing.")
                data.b.c(null)
            }
            1 -> {
                val container = component as SourceController
                // The branch is chosen by the ordinal of container.g rather than by named
                // constants, so reordering that enum changes the behaviour. Ordinal 2 only logs a
                // warning, ordinal 1 sets CONFIGURED and then calls e(), and every other ordinal
                // does nothing.
                when (container.g.ordinal) {
                    2 -> {
                        Logger.w("AudioSource", "AudioSource is released. Calling stop() is a no-op.")
                    }
                    1 -> {
                        container.c(SourceController.State.CONFIGURED)
                        container.e()
                    }
                    else -> Unit
                }
            }
            2 -> {
                val task = component as ReleaseTask
                try {
                    task.g.d()
                    // getAndSet(true) returns the previous flag, so task.b() runs only on the call
                    // that first flips k from false to true; later runs still call g.d() but skip
                    // b().
                    if (!task.k.getAndSet(true)) {
                        task.b()
                    }
                } catch (e: TaskErrors.TaskException) {
                    // The checked TaskException is wrapped in an unchecked RuntimeException, so it
                    // escapes run on whichever thread is running this task.
                    throw RuntimeException(e)
                }
            }
            3 -> {
                val hub = component as ListenerHub
                // A new DispatchRunnable of kind 1 wraps the same hub and is handed to hub.h, so
                // the follow-up work runs wherever that executor runs it, not inline here.
                val runnable = DispatchRunnable(1, hub)
                hub.h.execute(runnable)
            }
            4 -> {
                val component = component as Preview
                component.notifyReset()
            }
            5 -> {
                // This is an unchecked cast. element is read only when run is called, so the
                // function stored there at that moment is the one invoked, and a null element
                // means nothing happens.
                val errorRunnable = component as Ref.ObjectRef<Function0<*>?>
                val run = errorRunnable.element
                if (run != null) {
                    run()
                }
            }
            6 -> {
                val component = component as SNSErrorBottomSheetView
                SNSErrorBottomSheetView.a(component)
            }
            7 -> {
                val action = component as Function0<*>
                `c_2$b`.a(action)
            }
            8 -> {
                val chatFragment = component as ChatFragment
                ChatFragment.V(chatFragment)
            }
            9 -> {
                val component = component as EditText
                MessagesBaseViewHolder.b(component)
            }
            10 -> {
                val activity = component as Activity
                UTSUtil.b(activity)
            }
            11 -> {
                val sentryAndroidOptions = component as SentryAndroidOptions
                // Without a cache directory path, the branch returns at once and touches no files.
                val cacheDirPath = sentryAndroidOptions.getCacheDirPathWithoutDsn() ?: return
                val cacheDir = File(cacheDirPath)
                val configFile = File(cacheDir, "app_start_profiling_config")
                try {
                    g_2.b(configFile)
                    // Both flags must be false for the rest to be skipped. For example,
                    // enableAppStartProfiling false and startProfilerOnAppStart true still goes on
                    // to write the config.
                    val shouldDeleteConfig = !sentryAndroidOptions.isEnableAppStartProfiling() && !sentryAndroidOptions.isStartProfilerOnAppStart()
                    if (!shouldDeleteConfig) {
                        // When start-on-app-start is off, app-start profiling also needs tracing
                        // enabled; otherwise an info message is logged and no file is written.
                        if (!sentryAndroidOptions.isStartProfilerOnAppStart() && !sentryAndroidOptions.isTracingEnabled()) {
                            sentryAndroidOptions.getLogger().d(A2_2.INFO, "Tracing is disabled and app start profiling will not start.")
                            return
                        }
                        // If g_2.a returns false for the cache directory, the path is logged as an
                        // error and no config is written.
                        if (!g_2.a(cacheDir)) {
                            sentryAndroidOptions.getLogger().d(A2_2.ERROR, "Failed to create cache dir %s", cacheDirPath)
                            return
                        }
                        // createNewFile returns false when the file already exists, and in that
                        // case nothing is serialized.
                        if (configFile.createNewFile()) {
                            // With app-start profiling enabled, the sampling decision comes from
                            // the options' traces sampler, fed an app.launch profile context;
                            // otherwise the fixed value h3_2(false, null) is used.
                            val tracesSamplingDecision = if (sentryAndroidOptions.isEnableAppStartProfiling()) {
                                val context = i3_2("app.launch", E_2.CUSTOM, "profile", null)
                                val samplingContext = u1_2(context, z_2
                                    .a()
                                    .c())

                                sentryAndroidOptions.getInternalTracesSampler().a(samplingContext)
                            } else {
                                h3_2(false, null)
                            }
                            val traceContext = I1_2(sentryAndroidOptions, tracesSamplingDecision)
                            // The use blocks close the writer and the stream, which also flushes
                            // them, even when serialization throws; the exception then still
                            // reaches the catch below.
                            FileOutputStream(configFile).use { fis ->
                                val writer = BufferedWriter(OutputStreamWriter(fis, H1_2.e))
                                writer.use { data: BufferedWriter ->
                                    sentryAndroidOptions.getSerializer().b(traceContext, data)
                                }
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    // Every throwable from this branch, I/O errors included, is logged instead of
                    // rethrown, so run returns normally.
                    sentryAndroidOptions.getLogger().b(
                        A2_2.ERROR,
                        "Unable to create app start profiling config file. ",
                        throwable
                    )
                }
            }
            12 -> {
                val connectionWatcher = component as U2_2
                val rawValue: c3_2? = connectionWatcher.getStatus()
                // A null status becomes c3_2.OK before it is passed to w, and l is cleared only
                // after w returns.
                val nullSafeValue = rawValue ?: c3_2.OK
                connectionWatcher.w(nullSafeValue, null)
                connectionWatcher.l.set(false)
            }
            13 -> {
                val performance = component as e_2
                performance.h()
            }

            14 -> {
                val capture = component as i_2
                val recorder = capture.h
                recorder?.close()
                capture.k.set(0L)
                capture.l(null)

                val triggerType = io.sentry.protocol.u_2.b
                val property = i_2.u[3]

                val replayCaptureStrategy = capture.m
                // getAndSet stores the new trigger type and returns the previous one, so the
                // change action is built only when the value really changed; repeated runs with
                // the same type stop here.
                val getTriggerType = (replayCaptureStrategy.b as AtomicReference<Any?>).getAndSet(triggerType)
                if (getTriggerType != triggerType) {

                    val action1 = b_2(
                        getTriggerType,
                        triggerType, replayCaptureStrategy.d as i_2,
                        0
                    )

                    val capture2 = replayCaptureStrategy.c as i_2
                    val reference = capture2.a
                    // When the thread checker's a() returns true, the action is wrapped with a
                    // task name and submitted to capture2.e. Otherwise it runs inline, and any
                    // throwable is logged under that same name rather than propagated.
                    if (reference.getThreadChecker().a()) {
                        val action2 = j(
                            a_2(action1, 0),
                            "CaptureStrategy.runInBackground"
                        )
                        capture2.e.submit(action2)
                    } else {
                        try {
                            action1()
                        } catch (e: Throwable) {
                            reference.getLogger().b(A2_2.ERROR, "Failed to execute task CaptureStrategy.runInBackground", e)
                        }
                    }
                }
            }
            else -> {
                // This branch handles every kind other than 0 to 14, not just one value, so each
                // of those kinds must carry a CameraDevice.
                val camera = component as CameraDevice
                camera.close()
            }
        }
    }
}
