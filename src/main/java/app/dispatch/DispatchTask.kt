/*
 * Runs one of nineteen numbered actions, or a default action, as a Runnable. It picks the action
 * by kind and casts target and payload to the types that action needs, so a mismatched pair fails
 * with ClassCastException only when run. Most branches forward to a single method on target. The
 * longer ones do one of five things: replace a camera control's pending update, react to a video
 * source state change, release a camera, build a date-format error, or send a value to a screen
 * model's channel.
 */
package app.dispatch

import android.app.Activity
import android.os.StrictMode
import androidx.camera.core.CameraControl
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Logger
import androidx.camera.core.MetadataImageReader
import androidx.camera.core.imagecapture.TakePictureRequest
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.impl.utils.futures.Futures
import androidx.fragment.app.O_2
import app.callbacks.CameraSurfaceController
import app.callbacks.VideoSource
import app.camera.CameraImpl
import app.camera.CompletionReceiver
import app.camera.SessionConfigHolder
import app.eventscreen.EventScreenModel
import app.futures.FutureAdapter
import app.player.WakeLockHolder
import app.resultscreen.ResultScreenModel
import app.statescreen.StateScreenModel
import app.support.Preconditions
import app.tasks.ResolverTask
import app.threads.PriorityThreadFactory
import app.ui.UiEvent
import app.ui.UiState
import com.google.android.material.datepicker.I_2
import com.google.android.material.datepicker.N_2
import com.zoho.livechat.android.ui.fragments.ConversationFragment
import io.sentry.T_2
import io.sentry.android.core.AppState
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import tvi.webrtc.EglRenderer

class DispatchTask(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 0 to 18 each have a branch; any other value, including negatives, falls to the
        // last branch, which works on a SessionConfigHolder.
        when (kind) {
            0 -> {
                // Kind 0 installs a new completer for the control's options update. Any previous
                // completer is first failed with OperationCanceledException and cleared, so at
                // most one caller waits on the update at a time.
                val completer = payload as FutureAdapter.Completer<Void>
                val control = target as OptionsCameraControl
                // pendingUpdate is set first and cleared only after an update is issued, so it
                // stays true when the control is inactive.
                control.pendingUpdate = true
                val cancelled = CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.")
                val previous = control.updateCompleter
                if (previous != null) {
                    previous.setException(cancelled)
                    control.updateCompleter = null
                }
                control.updateCompleter = completer
                if (control.isActive) {
                    val cameraControl = control.cameraControl
                    // nonCancellationPropagating keeps a cancel on the listened future from
                    // cancelling the ResolverTask future, and CompletionTask(0, control) runs on
                    // control.executor when that future ends.
                    Futures.nonCancellationPropagating(FutureAdapter.getFuture(ResolverTask(15, cameraControl)))
                        .addListener(CompletionTask(0, control), control.executor)
                    control.pendingUpdate = false
                }
            }
            1 -> {
                val recorder = target as CameraSurfaceController
                val previousState = recorder.sourceState
                val newState = payload as VideoSource.State
                // The new state is stored before the comparison, so sourceState holds the latest
                // value even when it repeats the old one.
                recorder.sourceState = newState
                if (previousState != newState) {
                    // A new state other than INACTIVE or ACTIVE_NON_STREAMING is only logged.
                    Logger.d("Recorder", "Video source has transitioned to state: $newState")
                    if (newState == VideoSource.State.INACTIVE) {
                        // On INACTIVE with no active surface, a pending retry is marked cancelled
                        // once, its scheduled future is cancelled without interrupting and
                        // dropped, and then resetState(false) runs.
                        if (recorder.activeSurface == null) {
                            val retryTask = recorder.pendingRetry
                            if (retryTask != null) {
                                if (!retryTask.cancelled) {
                                    retryTask.cancelled = true
                                    val scheduled = retryTask.future
                                    if (scheduled != null) {
                                        scheduled.cancel(false)
                                        retryTask.future = null
                                    }
                                }
                                recorder.pendingRetry = null
                            }
                            recorder.resetState(false)
                        } else {
                            // With an active surface the reset is deferred by setting
                            // sourceNeedsReset, and a recording not yet finalized is finalized
                            // with code 4 and a null cause.
                            recorder.sourceNeedsReset = true
                            val activeRecording = recorder.activeRecording
                            if (activeRecording != null && !activeRecording.isFinalized()) {
                                recorder.finalizeRecording(recorder.activeRecording, 4, null)
                            }
                        }
                    } else if (newState == VideoSource.State.ACTIVE_NON_STREAMING) {
                        val future = recorder.sourceTimeout
                        // cancel(false) returns false if the timeout already ran or was cancelled,
                        // so releaseHub runs only when this transition stopped the timeout.
                        if (future != null && future.cancel(false)) {
                            val listOfElements = recorder.listenerHub
                            if (listOfElements != null) {
                                CameraSurfaceController.releaseHub(listOfElements)
                            }
                        }
                    }
                } else {
                    Logger.d("Recorder", "Video source transitions to the same state: $newState")
                }
            }
            2 -> {
                val lockState = (target as WakeLockHolder).lockState
                val awaitClose = payload as AtomicBoolean
                // Kind 2 starts a new named thread running BackgroundTask(3, lockState,
                // awaitClose) only while the flag is true; otherwise nothing happens.
                if (awaitClose.get()) {
                    Thread(BackgroundTask(3, lockState, awaitClose), "ExoPlayer:WakeLockManager").start()
                }
            }
            3 -> {
                val threadFactory = target as PriorityThreadFactory
                // Kind 3 applies the priority and, when present, the StrictMode policy to the
                // thread executing run, then runs payload on it, so it must execute on the thread
                // being configured.
                android.os.Process.setThreadPriority(threadFactory.priority)
                val threadPolicy = threadFactory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                (payload as Runnable).run()
            }
            4 -> {
                // Kinds 4 to 7, 10, 12, 16 and 18 pass target and payload unchanged to one method
                // and do nothing else.
                MetadataImageReader.a(target as MetadataImageReader, payload as ImageReaderProxy.OnImageAvailableListener)
            }
            5 -> {
                TakePictureRequest.a(target as TakePictureRequest, payload as ImageCaptureException)
            }
            6 -> {
                val latch = payload as CountDownLatch
                Threads.a(target as Runnable, latch)
            }
            7 -> {
                (target as androidx.fragment.app.d_2).a(payload as O_2.c_2)
            }
            8 -> {
                val queue = target as androidx.lifecycle.c_2
                // Kind 8 offers payload to queue.d; a refused offer throws IllegalStateException,
                // and queue.a() runs only after a successful enqueue.
                if (!queue.d.offer(payload as Runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.a()
            }
            9 -> {
                val args = arrayOfNulls<Any>(1)
                val watcher = target as com.google.android.material.datepicker.e_2
                val textInputLayout = watcher.a
                val context = textInputLayout.context
                val invalidFormat = context.getString(2131952632)
                // Spaces in the pattern and in today's formatted date become non-breaking spaces,
                // so neither wraps across lines in the three-line error.
                val useLine = String.format(context.getString(2131952634), (payload as String).replace(' ', Typography.nbsp))
                val exampleLine = context.getString(2131952633)
                val today = Date(N_2.d().timeInMillis)
                args[0] = watcher.c.format(today).replace(' ', Typography.nbsp)
                textInputLayout.setError(invalidFormat + "\n" + useLine + "\n" + String.format(exampleLine, *args))
                val dateWatcher = watcher as I_2
                dateWatcher.j.error
                dateWatcher.i.a()
            }
            10 -> {
                ConversationFragment.h(target as ConversationFragment, payload as Function0<Unit>)
            }
            11 -> {
                // Kind 11 removes the first reference whose get() is this very activity, compared
                // by identity. The break stops iteration right after the collection changes, so
                // the iterator never advances past the removal.
                val aggregator = (target as io.sentry.android.core.a_2).a.a().a
                val references = aggregator.c
                val iterator = references.iterator()
                val activity = payload as Activity
                while (iterator.hasNext()) {
                    val reference = iterator.next()
                    if (reference.get() === activity) {
                        references.remove(reference)
                        break
                    }
                }
                // The listener is unregistered from the window whether or not a matching reference
                // was found.
                activity.window.removeOnFrameMetricsAvailableListener(aggregator.d)
            }
            12 -> {
                (target as AppState).p(payload as T_2)
            }
            13 -> {
                val channel = (target as StateScreenModel).channel
                // Kinds 13 to 15 send payload to the model's channel; channel!! throws
                // NullPointerException when the channel is null.
                channel!!.send(payload as UiState)
            }
            14 -> {
                val channel = (target as EventScreenModel).channel
                channel!!.send(payload as UiEvent)
            }
            15 -> {
                val channel = (target as ResultScreenModel).channel
                // The ObjectRef's element is read when run executes, so the value sent is whatever
                // it holds at that moment.
                channel!!.send((payload as Ref.ObjectRef<*>).element)
            }
            16 -> {
                EglRenderer.c(target as EglRenderer, payload as CountDownLatch)
            }
            17 -> {
                val camera = target as CameraImpl
                val completer = payload as FutureAdapter.Completer<Void>
                // Kind 17 creates releaseFuture only once per camera: a new future if the state is
                // not RELEASED, an immediate null result otherwise. Later calls reuse it.
                if (camera.releaseFuture == null) {
                    if (camera.state != CameraImpl.InternalState.RELEASED) {
                        camera.releaseFuture = FutureAdapter.getFuture(com.ixrevan.sns.internal.core.domain.f_2(20, camera))
                    } else {
                        camera.releaseFuture = Futures.immediateFuture(null)
                    }
                }
                val releaseFuture = camera.releaseFuture
                val ordinal = camera.state.ordinal
                val releasing = CameraImpl.InternalState.RELEASING
                // For ordinals 1 and 4 to 7, closeNow stays true only when a retry is running or a
                // reopen is scheduled and not cancelled; otherwise the camera enters RELEASING
                // without closeInternal.
                var closeNow = true
                when (ordinal) {
                    1, 4, 5, 6, 7 -> {
                        if (!camera.retryState.isRetrying()) {
                            val scheduledReopen = camera.stateCallback.scheduledReopen
                            if (scheduledReopen == null || scheduledReopen.cancelled.get()) {
                                closeNow = false
                            }
                        }
                        camera.stateCallback.cancelScheduledReopen()
                        camera.setState(releasing)
                        if (closeNow) {
                            // closeInternal requires no pending releases; checkState throws
                            // IllegalStateException with a null message if any remain.
                            Preconditions.checkState(null, camera.pendingReleases.isEmpty())
                            camera.closeInternal()
                        }
                    }
                    2, 3 -> {
                        Preconditions.checkState(null, if (camera.cameraDevice != null) false else closeNow)
                        camera.setState(releasing)
                        Preconditions.checkState(null, camera.pendingReleases.isEmpty())
                        camera.closeInternal()
                    }
                    8, 9 -> {
                        camera.setState(releasing)
                        // Ordinals 8 and 9 go straight to releaseInternal after entering
                        // RELEASING; every other state only logs and keeps its state.
                        camera.releaseInternal()
                    }
                    else -> {
                        camera.debugLog("release() ignored due to being in state: " + camera.state, null)
                    }
                }
                // The completer is tied to releaseFuture in every branch, ignored states included,
                // so the caller finishes when release does.
                Futures.propagate(releaseFuture, completer)
            }
            18 -> {
                (target as CompletionReceiver).receive(payload as FutureAdapter.Completer<Void>)
            }
            else -> {
                // Decrements the use count of every surface in the holder, then of payload when it
                // is a non-null surface.
                DeferrableSurfaces.decrementAll((target as SessionConfigHolder).surfaces)
                val surface = payload as DeferrableSurface?
                surface?.decrementUseCount()
            }
        }
    }
}
