/*
 * Packs an integer kind, a target and a payload into one object that serves as the callback for
 * several unrelated interfaces. Each method casts target and payload to the types it expects. Only
 * attachCompleter reads kind, choosing between three branches: registering a capture-result
 * waiter, handing a surface to a preview request, or queueing a linear zoom change. The other
 * methods ignore kind and depend on the caller having built the instance with matching target and
 * payload types. A mismatched pairing fails with a ClassCastException when the callback fires.
 */
package app.dispatch3;

import media.EncoderRanking;
import media.EncoderSupport;
import media.ExportSession;
import media.ExportSettings;
import media.Exporter;
import media.QueuedTask;
import media.ScopeUpdate;

import android.content.Intent;
import android.media.MediaCodecInfo;
import android.view.Surface;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import com.google.android.gms.tasks.Task;

import functional.ResultConsumer;
import futures.FutureBridge;

import io.sentry.Z_2;
import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.l0_2;
import io.sentry.x1_2;

import java.util.ArrayList;

import listeners.ListenerRegistry;
import playback.TrackFormat;
import preview.CaptureResultWaiter;
import preview.TexturePreview;
import scheduling.WorkScheduler;
import sync.SyncGuard;
import tasks.CompletionListener;

import camera.ZoomController;

public final class CallbackDispatcher implements CompletionListener, FutureBridge.Attacher, SyncGuard.Section,
        EncoderRanking.Scorer, ListenerRegistry.Event, x1_2 {

    /**
     * Picks the branch in attachCompleter: 1 is the capture-result case, 2 is the preview surface
     * case, and any other value falls through to the zoom case.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public CallbackDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a kind-1 instance for the capture-result case. The second argument is not stored. The
     * list receives each waiter that attachCompleter creates.
     */
    public CallbackDispatcher(CameraInfo target, androidx.camera.view.a_2 payload, ArrayList captureSession) {
        this.kind = 1;
        this.target = target;
        this.payload = captureSession;
    }

    @Override
    public int rank(MediaCodecInfo info) {
        TrackFormat encoderCaps = (TrackFormat) this.payload;
        Object matcher = this.target;
        encoderCaps.getClass();
        // Returns 0 for a codec that supports the matcher string and capabilities, and
        // Integer.MAX_VALUE otherwise. A ranking that sorts ascending therefore places supported
        // codecs ahead of all others.
        if (EncoderSupport.isSupported(info, (String) matcher, encoderCaps)) return 0;
        return Integer.MAX_VALUE;
    }

    @Override
    public final Object attachCompleter(FutureBridge.Completer completer) {
        switch (kind) {
            case 1:
                CameraInfo requestTemplate = (CameraInfo) this.target;
                // The waiter goes into the caller's list before it is registered, so the list
                // already holds it when the first capture result can arrive. The direct executor
                // runs it on whichever thread delivers that result.
                CaptureResultWaiter requestKeys = new CaptureResultWaiter(completer, requestTemplate);
                ((ArrayList) this.payload).add(requestKeys);
                ((CameraInfoInternal) requestTemplate).addSessionCaptureCallback(CameraXExecutors.directExecutor(), requestKeys);
                return "waitForCaptureResult";
            case 2:
                TexturePreview v2 = (TexturePreview) this.target;
                Object encoderFactory = this.payload;
                v2.getClass();
                Logger.d("TextureViewImpl", "Surface set on Preview.");
                // The surface request's result goes straight to the completer, so the future
                // finishes when the camera reports its outcome for the surface, not at the moment
                // the surface is handed over.
                v2.surfaceRequest.provideSurface((Surface) encoderFactory, CameraXExecutors.directExecutor(),
                        (ResultConsumer<SurfaceRequest.Result>) result -> completer.complete(result));
                return "provideSurface[request=" + v2.surfaceRequest + " surface=" + ((Surface) encoderFactory) + "]";
            default:
                ZoomState zoomState = (ZoomState) this.payload;
                ZoomController sessionPool = (ZoomController) this.target;
                sessionPool.getClass();
                // The completer and the requested zoom state are handed to a task on the
                // controller's own executor. That task, not this method, finishes the future.
                sessionPool.executor.execute(new QueuedTask(sessionPool, completer, zoomState, 2));
                return "setLinearZoom";
        }
    }

    @Override
    public void onTaskComplete(Task task) {
        int i = IntentDispatcher.code;
        ((IntentDispatcher) this.target).dispatch((Intent) this.payload);
    }

    /**
     * Adds every element of the payload to the scheduler's store. It returns null because this
     * section produces no result.
     */
    @Override
    public Object execute() {
        ((WorkScheduler) this.target).store.addAll((Iterable) this.payload);
        return null;
    }

    @Override
    public void invoke(Object o) {
        // Notifies one listener that the export fell back: the session supplies the input and the
        // originally requested settings, and the payload holds the settings used instead.
        ExportSession session = (ExportSession) this.target;
        ((Exporter.Listener) o).onFallbackApplied(session.input, session.requestedSettings, (ExportSettings) this.payload);
    }

    @Override
    public void l(Z_2 scope) {
        int i = ActivityLifecycleIntegration.v;
        ((ActivityLifecycleIntegration) this.target).getClass();
        scope.K(new ScopeUpdate((l0_2) this.payload, scope));
    }
}
