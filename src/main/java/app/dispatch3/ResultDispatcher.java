/*
 * Serves as one adapter class for many callback interfaces, holding an integer kind and a single
 * target that each method casts to the type it needs. Only apply, attachCompleter and invoke read
 * kind: a few specific kinds select their own branch, and every other kind takes the default
 * branch. The remaining methods treat target the same way whatever the kind. Callers must pair
 * each kind with a target of the matching type, or the cast fails when the callback runs.
 */
package app.dispatch3;

import app.callbacks.CallbackRunnable;
import app.callbacks.MessageRunnable;

import app.bridge.ReflectionArgs;
import app.bridge.CallbackAdapter;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.resolutionselector.ResolutionFilter;
import androidx.credentials.playservices.HiddenActivity;

import api.ServiceException;

import cloud.ProxyMessage;

import codes.StatusCodes;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessaging;

import crash.NativeComponent;
import crash.NativeComponentProxy;

import functions.FutureFunction;

import futures.FutureBridge;

import http.ServerReply;

import inject.DeferredValue;
import inject.InstanceProvider;

import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import listeners.ListenerRegistry;

import playback.PlaybackInfo;
import playback.PlaybackItem;
import playback.PlaybackList;
import playback.PlaybackObserver;

import player.PlayerCore;

import results.ResultListener;

import storage.LocalStore;

import sync.SyncGuard;

import tasks.FailureListener;
import tasks.SuccessListener;

import camera.CameraController;
import camera.CameraCore;
import camera.CameraSession;
import camera.StillCaptureCallback;
import camera.StillCaptureFlow;

public final class ResultDispatcher implements SuccessListener, SyncGuard.Section, ReflectionArgs.Receiver,
        ListenerRegistry.Event, ResolutionFilter, AsyncFunction, androidx.fragment.app.A_2, DeferredValue.Handler,
        ResultListener, FailureListener, io.sentry.util.network.c_2.a_2, io.sentry.util.n_2.a_2,
        FutureBridge.Attacher {

    public final int kind;
    public final Object target;

    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Keeps only kind and target; the middle argument is not stored anywhere.
     */
    public ResultDispatcher(int kind, Object callback, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void forward(PlaybackItem args) {
        ((PlaybackList.Builder) this.target).add(args);
    }

    @Override
    public ListenableFuture apply(Object it) {
        // Kind 7 delegates to the wrapped function. Every other kind treats the input as a Void
        // signal and starts the next still-capture stage as a future.
        switch (kind) {
            case 7:
                return (ListenableFuture) ((FutureFunction) this.target).invoke(it);
            default:
                Void ignored = (Void) it;
                StillCaptureFlow.Stage encoder = (StillCaptureFlow.Stage) this.target;
                encoder.getClass();
                // The adapter created with code 8 wraps the stage, so the stage's completion
                // drives the returned future.
                return FutureBridge.toFuture(new CallbackAdapter(8, encoder));
        }
    }

    @Override
    public final Object attachCompleter(FutureBridge.Completer completer) {
        switch (kind) {
            case 15:
                CameraController controller = (CameraController) this.target;
                controller.getClass();
                // The queued runnable receives the completer, so the future is finished from the
                // controller's executor rather than from this call.
                controller.executor.execute(new MessageRunnable(13, controller, completer));
                return "updateSessionConfigAsync";
            case 16:
                CameraCore core = (CameraCore) this.target;
                core.getClass();
                try {
                    core.executor.execute(new CallbackRunnable(15, core, completer));
                } catch (RejectedExecutionException e) {
                    completer.fail(new RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."));
                }
                return "isMeteringRepeatingAttached";
            default:
                ((CaptureConfig.Builder) this.target).addCameraCaptureCallback(new StillCaptureCallback(completer));
                return "submitStillCapture";
        }
    }

    @Override
    public io.sentry.util.network.a_2 b(Object request) {
        return io.sentry.okhttp.e_2.a((io.sentry.okhttp.e_2) this.target, (ServerReply) request);
    }

    @Override
    public void handleUri(Object uri) {
        com.ixrevan.sns.internal.core.presentation.android.b_2.a((com.ixrevan.sns.internal.core.presentation.android.b_2) this.target,
                (Uri) uri);
    }

    @Override
    public void d(String what, Bundle bundle) {
        ((FragmentResultHandler) this.target).invoke(what, bundle);
    }

    /**
     * Reapplies the stored session config only while the state is OPENED. The check and the apply
     * happen under the session lock, so the state cannot change between them.
     */
    public void resumeIfOpened() {
        CameraSession session = (CameraSession) this.target;
        synchronized (session.lock) {
            if (session.state == CameraSession.State.OPENED) {
                session.applyConfig(session.sessionConfig);
            }
        }
    }

    @Override
    public List filter(List list, int i) {
        // The target size serves as the reference for filtering the candidate list; the int
        // argument is forwarded unchanged.
        return ImageAnalysis.d((Size) this.target, list, i);
    }

    @Override
    public Object execute() {
        return ((LocalStore) this.target).load();
    }

    @Override
    public void attachNativeComponent(InstanceProvider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) this.target;
        proxy.getClass();
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // that tag. The component is published into the proxy's reference either way.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        proxy.componentRef.set((NativeComponent) provider.get());
    }

    @Override
    public void invoke(Object o) {
        // Kind 4 hands the same fixed info object to every observer. Any other kind takes a fresh
        // snapshot from the player on each observer call.
        switch (kind) {
            case 4:
                ((PlaybackObserver) o).onInfoChanged((PlaybackInfo) this.target);
                return;
            default:
                ((PlaybackObserver) o).onUpdate(((PlayerCore) this.target).snapshot());
                return;
        }
    }

    @Override
    public Object j() {
        return io.sentry.util.o_2.a((io.sentry.T_2) this.target, "androidx.core.app.FrameMetricsAggregator");
    }

    @Override
    public void onFailure(Exception e) {
        int i = HiddenActivity.c;
        // The error type defaults to GET_NO_CREDENTIALS, and only a ServiceException whose status
        // code is in the interrupted set becomes GET_INTERRUPTED. For example, an IOException
        // stays GET_NO_CREDENTIALS.
        String str = "GET_NO_CREDENTIALS";
        if (e instanceof ServiceException) {
            if (StatusCodes.interruptedCodes.contains(((ServiceException) e).status.code)) {
                str = "GET_INTERRUPTED";
            } else {
                str = "GET_NO_CREDENTIALS";
            }
        }
        HiddenActivity hiddenActivity = (HiddenActivity) this.target;
        // Reports the chosen error type with the exception's message appended to a fixed prefix.
        hiddenActivity.a(hiddenActivity.a, str, "During begin sign in, failure response from one tap: " + e.getMessage());
    }

    @Override
    public void onSuccess(Object obj) {
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.l;
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        firebaseMessaging.getClass();
        ProxyMessage message = (ProxyMessage) obj;
        // A null message ends the callback early, so neither the payload handling nor the
        // follow-up call runs.
        if (message == null) {
            return;
        }
        RandomIntSource.handle(message.payload);
        firebaseMessaging.e();
    }
}
