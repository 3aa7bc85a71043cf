/*
 * Adapts one target object to several callback interfaces, so a single class can act as a future
 * resolver, consumer, change callback, result listener, event handler and async function. Each
 * method casts target to the type it needs, and a mismatched target throws ClassCastException when
 * that method runs. Only attachCompleter and accept branch on kind; the other methods ignore it.
 */
package app.bridge

import androidx.camera.core.Logger
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.core.impl.utils.futures.Futures
import app.camera.Camera2Pipeline
import app.camera.ResultCheck
import app.futures.Completer
import app.futures.Resolver
import app.media.PlayerController
import app.media.ValueEvent
import app.tasks.CompletionTask
import app.util.Callback
import app.util.Consumer
import com.google.common.util.concurrent.ListenableFuture
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import io.sentry.Z_2
import io.sentry.protocol.u_2
import io.sentry.x1_2
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

// Unified adapter: each instance picks one bridge operation via [kind].
class CallbackAdapter(
    private val kind: Int,
    private val target: Any
) : Resolver<Any?>,
    Consumer,
    Callback,
    Liveness3dFaceRepository.a_2,
    x1_2,
    AsyncFunction<Any?, Any?> {

    /**
     * Kind 1 mirrors a Deferred into the completer, and every other kind runs the screen-flash
     * pre-capture step; either way a string tag naming the operation is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: Completer<Any?>): Any = when (kind) {
        1 -> {
            val deferred = target as Deferred<Any?>
            // Coroutine cancellation reaches the handler as a CancellationException and maps to
            // setCancelled, while any other throwable fails the future. A null throwable means
            // normal completion, so getCompleted has a value to return.
            deferred.invokeOnCompletion { throwable ->
                if (throwable != null) {
                    if (throwable is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(throwable)
                    }
                } else {
                    completer.set(deferred.getCompleted())
                }
            }
            "Deferred.asListenableFuture"
        }
        else -> {
            val task = target as Camera2Pipeline.ScreenFlashTask
            // The completer is set to null in both branches, so the future succeeds either way;
            // only an available flash turns the torch on first.
            if (!task.mFlashSupport.isAvailable) {
                completer.set(null)
            } else {
                Logger.d("Camera2CapturePipeline", "ScreenFlashTask#preCapture: enable torch")
                task.mTorchControl.enableTorch(true)
                completer.set(null)
            }
            "EnableTorchInternal"
        }
    }

    override fun a(result: Liveness3dFaceRepository.LivenessRepositoryResult) {
        com.ixrevan.sns.internal.features.presentation.prooface.session.o_2.a(
            target as com.ixrevan.sns.internal.features.presentation.prooface.session.o_2,
            result
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(from: Any?) {
        // Kind 3 expects a Map<String, Boolean>; any other kind expects a Boolean.
        when (kind) {
            3 -> com.ixrevan.sns.internal.features.presentation.camera.a_2.a(
                target as com.ixrevan.sns.internal.features.presentation.camera.a_2,
                from as Map<String, Boolean>
            )
            else -> ChatFragment.p(target as ChatFragment, from as Boolean)
        }
    }

    override fun l(event: Z_2) {
        if (event.p() == (target as u_2)) {
            event.q(u_2.b)
        }
    }

    /**
     * t1 is ignored and t2 must be an Int; after the thread check the value is sent as two
     * messages and then one listener event.
     */
    override fun onChanged(t1: Any?, t2: Any?) {
        val value = t2 as Int
        val controller = target as PlayerController
        controller.verifyThread()
        controller.sendMessage(1, 10, value)
        controller.sendMessage(2, 10, value)
        controller.listeners.sendEvent(21, ValueEvent(value))
    }

    override fun apply(from: Any?): ListenableFuture<Any?> {
        val task = target as Camera2Pipeline.TimeoutTask
        // Converting nanoseconds truncates: 1_500_000_000 ns gives 1500 ms, and anything under
        // 1_000_000 ns gives 0.
        val timeoutMs = TimeUnit.NANOSECONDS.toMillis(Camera2Pipeline.TimeoutTask.timeoutNanos)
        val managedCallback = Camera2Pipeline.CaptureCallback(ResultCheck(26))
        task.session.enqueue(managedCallback)
        val future = managedCallback.result
        future.delegate.addListener(
            CompletionTask(13, task.session, managedCallback),
            task.session.executor
        )
        return Futures.makeTimeoutFuture(
            timeoutMs,
            task.executor,
            null,
            true,
            future
        )
    }
}
