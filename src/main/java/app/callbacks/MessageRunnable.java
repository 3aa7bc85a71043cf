/*
 * Single Runnable that carries a type code, a target and an argument. On run it casts the target
 * and argument to what that code expects and performs one short action. The actions include
 * detaching a capture callback, reporting an audio source error, delivering a queued playback
 * message, running a task with failure handling, completing a fragment transition, feeding a
 * consumer, clearing a report key and releasing a surface. All three fields are fixed at
 * construction. The caller must pair each code with the types its branch casts to, or run throws
 * ClassCastException. Codes 0 to 13 have their own branches, and any other code takes the
 * surface-release default.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

import androidx.camera.core.Logger;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.utils.futures.Futures;

import com.google.common.util.concurrent.ListenableFuture;

import audio.AudioAccessException;
import event.EventRequest;
import futures.FutureAdapter;
import player.PlaybackFailure;
import player.PlaybackLoop;
import player.QueuedMessage;
import playerutil.PlayerLog;
import playerutil.ValueConsumer;
import reporting.ReportKeyStore;
import results.EventResult;
import results.ResultCallback;
import session.SequenceResolver;
import session.SessionWorker;
import tasks.TaskQueue$Worker;
import ui.UiEvent;
import ui.UiEventError;

import java.util.Date;
import java.util.concurrent.CountDownLatch;

import tvi.webrtc.VideoFileRenderer;

public final class MessageRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public MessageRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Code 0 removes the target capture callback from the session config builder
                // passed as the argument. The getClass() call fails fast with NullPointerException
                // if the target is null.
                VideoCaptureCallback captureCallback = (VideoCaptureCallback) this.target;
                captureCallback.getClass();
                SessionConfig.Builder builder = (SessionConfig.Builder) argument;
                builder.removeCameraCaptureCallback(captureCallback);
            }
            break;
            case 1: {
                RecorderImpl$SourceCallback callback = (RecorderImpl$SourceCallback) this.target;
                callback.getClass();
                Throwable t = (Throwable) argument;
                // Every error is logged, but only an AudioAccessException is forwarded to the
                // error consumer; any other error stops at the log.
                Logger.e("Recorder", "Error occurred after audio source started.", t);
                if (t instanceof AudioAccessException) {
                    callback.val$errorConsumer.accept(t);
                }
            }
            break;
            case 2: {
                QueuedMessage message = (QueuedMessage) argument;
                PlaybackLoop self = (PlaybackLoop) this.target;
                self.getClass();
                try {
                    if (false) {
                        throw (PlaybackFailure) null;
                    }
                    // A message cancelled before delivery is skipped; its state is read under
                    // the message's monitor
                    synchronized (message) {
                        if (message.canceled) {
                            // This break leaves the whole switch, so neither handle nor
                            // markProcessed runs for a cancelled message.
                            break;
                        }
                    }
                    try {
                        message.target.handle(message.type, message.payload);
                    } finally {
                        // Because this sits in finally, the message is marked processed even when
                        // handle throws.
                        message.markProcessed(true);
                    }
                } catch (PlaybackFailure e) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    // A PlaybackFailure is logged and then rethrown wrapped in an unchecked
                    // RuntimeException.
                    throw new RuntimeException(e);
                }
            }
            break;
            case 3: {
                Runnable runnable = (Runnable) this.target;
                try {
                    // Only Exception is caught here, and it is handed to the failure handler
                    // reached through the worker argument rather than rethrown; Errors still
                    // propagate out of run.
                    runnable.run();
                } catch (Exception e2) {
                    TaskQueue$Worker worker = (TaskQueue$Worker) argument;
                    worker.this$0.handleFailure(e2);
                }
            }
            break;
            case 4: {
                Preview.b((Preview) this.target, (CameraInternal) argument);
            }
            break;
            case 5: {
                // Level 2 is Log.VERBOSE, so the message string is built only when verbose logging
                // is enabled for this tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Transition for operation "
                            + ((androidx.fragment.app.O_2.c_2) this.target) + " has completed");
                }
                androidx.fragment.app.O_2.c_2 transition = (androidx.fragment.app.O_2.c_2) this.target;
                androidx.fragment.app.d_2.g_2 operationInfo = (androidx.fragment.app.d_2.g_2) argument;
                transition.c(operationInfo);
            }
            break;
            case 6: {
                com.ixrevan.sns.internal.features.presentation.camera.photo.document.d_2.a(
                        (com.ixrevan.sns.internal.features.presentation.camera.photo.document.d_2) this.target,
                        (com.ixrevan.sns.core.presentation.base.c_2.a_2) argument);
            }
            break;
            case 7: {
                ValueConsumer consumer = (ValueConsumer) this.target;
                // Code 7 passes the argument to the consumer unchanged.
                consumer.accept(argument);
            }
            break;
            case 8: {
                ReportKeyStore store = (ReportKeyStore) this.target;
                String key = (String) argument;
                // Code 8 stores false under the given key.
                store.put(key, false);
            }
            break;
            case 9: {
                io.sentry.android.core.g0_2 dialog = (io.sentry.android.core.g0_2) this.target;
                dialog.getClass();
                Activity activity = (Activity) argument;
                // show is skipped when the activity argument is finishing or already destroyed; in
                // that case nothing happens.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dialog.show();
                }
            }
            break;
            case 10: {
                io.sentry.android.replay.capture.i_2 capture = (io.sentry.android.replay.capture.i_2) this.target;
                Date date = (Date) argument;
                capture.l(date);
            }
            break;
            case 11: {
                EventRequest request = (EventRequest) this.target;
                ResultCallback<EventResult, UiEvent> callback = request.callback;
                if (callback == null) {
                    callback = null;
                }
                // Code 11 reports the UiEventError argument as a failure to the callback held by
                // the request.
                callback.onFailure((UiEventError) argument);
            }
            break;
            case 12: {
                VideoFileRenderer.d((VideoFileRenderer) this.target, (CountDownLatch) argument);
            }
            break;
            case 13: {
                SessionWorker worker = (SessionWorker) this.target;
                // A new sequence id is taken from the worker first. A resolver for that id is then
                // turned into a future, and the future's outcome is propagated to the completer
                // argument, so the completer finishes when that future does.
                long sequenceId = worker.nextSequenceId();
                SequenceResolver resolver = new SequenceResolver(worker, sequenceId);
                ListenableFuture future = FutureAdapter.getFuture(resolver);
                FutureAdapter.Completer completer = (FutureAdapter.Completer) argument;
                Futures.propagate(future, completer);
            }
            break;
            default: {
                // Default branch, reached by any code outside 0 to 13: the Surface target is
                // released first, then the SurfaceTexture argument.
                Surface surface = (Surface) target;
                surface.release();
                ((SurfaceTexture) argument).release();
            }
        }
    }
}
