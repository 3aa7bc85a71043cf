/*
 * Adapts one object to eight callback interfaces covering camera surfaces, a frame graph, a color
 * space, an error-reporting scope cache and activity results. Each method casts target to the type
 * it needs, and only onActivityResult looks at kind. Several methods just store or forward a
 * value. The others hold real logic: offsetting frame info, queuing a pending frame and triggering
 * processing, opening the breadcrumb queue file with one delete-and-retry, and checking a picked
 * screenshot against the attachment size limit before attaching it.
 */
package app.callbacks;

import app.bridge.FrameGraph;
import app.bridge.FrameGraphSession;
import app.bridge.FrameSource;
import app.bridge.PendingFrame;
import app.bridge.ThreadChecks;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.Toast;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.streamsharing.VirtualCameraControl;
import androidx.credentials.playservices.HiddenActivity;

import capture.PrecaptureControl;

import checks.Preconditions;

import colorspace.DoubleOperator;

import com.google.common.util.concurrent.ListenableFuture;
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;

import continuations.SuccessListener;

import credentials.launchers.PublicKeyCreateLauncher;

import encoder.DeferredCall;

import futures.FutureAdapter;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.v2_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.functions.Function1;

import media.ObjectTriple;

import mediacore.FrameInfo;
import mediacore.InputFrame;

import results.ResultCallback;

import state.MutableState;

public final class MultiCallback implements SurfaceRequest.TransformationInfoListener, DoubleOperator, FrameGraph.Listener,
        AsyncFunction, ResultCallback, SuccessListener, io.sentry.util.n_2.a_2, FutureAdapter.Resolver {

    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo info) {
        ((CameraSurfaceController) target).transformationInfo = info;
    }

    @Override
    public void onFrameInfoChanged(FrameInfo arg) {
        // The frame-graph session is reached through the input callback's outer reference.
        FrameGraphSession.InputCallback owner = (FrameGraphSession.InputCallback) target;
        FrameGraphSession session = owner.this$0;

        session.getClass();
        session.outputProcessor.getClass();
        FrameInfo timeRange = arg;
        // Null frame info passes through unchanged; otherwise a copy shifted by the fixed offset
        // is sent to the session's listener.
        if (timeRange != null) {
            timeRange = FrameInfo.copyWithOffset(timeRange, -9223372036854775807L);
        }
        session.listener.onFrameInfoChanged(timeRange);
    }

    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {
        PrecaptureControl controller = (PrecaptureControl) target;
        controller.getClass();
        // The precapture work runs later on the controller's executor as DeferredCall 11, which
        // receives the completer; this method returns at once with a fixed label.
        DeferredCall dispatch = new DeferredCall(11,
                controller, completer);
        controller.executor.execute(dispatch);
        return "triggerAePrecapture";
    }

    public void addPendingFrame(FrameSource frame, InputFrame inputFrame, long listenerHandle) {
        FrameGraphSession session = (FrameGraphSession) target;
        // Adding a frame to a released session fails the state check, and the call must also pass
        // the thread check.
        Preconditions.checkState(!session.released);
        ThreadChecks.verifyThread();
        session.pendingFrames.add(new PendingFrame(inputFrame,
                listenerHandle));
        SparseArray<FrameGraphSession.InputEntry> sparseArray = session.inputs;
        FrameGraphSession.InputEntry entry = new FrameGraphSession.InputEntry(frame,
                listenerHandle);
        // Entries are keyed by input frame id, so a second frame with the same id replaces the
        // earlier entry in inputs.
        sparseArray.put(inputFrame.id,
                entry);
        // Processing is attempted only after both pendingFrames and inputs hold the new frame.
        session.maybeProcess();
    }

    @Override
    public ListenableFuture apply(Object dummyArg) throws InterruptedException, ExecutionException {
        return VirtualCameraControl.b((ListenableFuture) target, (Void) dummyArg);
    }

    @Override
    public Object j() {
        io.sentry.cache.h_2 cache = (io.sentry.cache.h_2) target;
        SentryOptions options = cache.a;

        File cacheDir = io.sentry.cache.b_2.b(options,
                ".scope-cache");
        // Without a cache directory nothing touches disk, and a fallback object is returned
        // instead of a file-backed queue.
        if (cacheDir == null) {
            options.getLogger().log(SentryLevel.INFO, "Cache dir is not set, cannot store in scope cache");
            return new io.sentry.cache.tape.a_2<>();
        }

        File file = new File(cacheDir, "breadcrumbs" + ".json");
        io.sentry.cache.tape.d_2 queueFile;
        try {
            int maxBreadcrumbs = options.getMaxBreadcrumbs();
            RandomAccessFile raf = io.sentry.cache.tape.d_2.u(file, false);
            try {
                // If building the queue throws, the open file handle is closed before the error
                // propagates.
                queueFile = new io.sentry.cache.tape.d_2(file, raf, maxBreadcrumbs, false);
            } catch (Throwable t) {
                raf.close();
                throw t;
            }
        } catch (IOException e) {
            // the queue file is unreadable: delete it and start a fresh one
            try {
                file.delete();
                int maxBreadcrumbs = options.getMaxBreadcrumbs();
                RandomAccessFile raf = io.sentry.cache.tape.d_2.u(file, false);
                try {
                    queueFile = new io.sentry.cache.tape.d_2(file, raf, maxBreadcrumbs, false);
                } catch (Throwable t) {
                    raf.close();
                    throw t;
                }
            } catch (IOException e2) {
                // A second failure after the delete is logged as an error and also yields the
                // fallback object.
                options.getLogger().log(SentryLevel.ERROR, "Failed to create breadcrumbs queue",
                        e2);
                return new io.sentry.cache.tape.a_2<>();
            }
        }
        // Queue entries pass through a converter bound to this cache.
        io.sentry.cache.g_2 converter = new io.sentry.cache.g_2(cache);
        return new io.sentry.cache.tape.b_2<>(queueFile, converter);
    }

    @Override
    public double transfer(double arg) {
        // Applies the color space's opto-electronic transfer function to a single value.
        return ((ColorSpace.Rgb) target).getOetf().applyAsDouble(arg);
    }

    @Override
    public void onSuccess(Object result) {
        int outer = HiddenActivity.c;
        ((PublicKeyCreateLauncher) target).invoke(result);
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 5: {
                boolean granted = (Boolean) result;
                // Kind 5 passes the boolean result on to the fragment.
                ChatFragment.b0((ChatFragment) target, granted);
                return;
            }
            case 6:
                ((Function1) ((MutableState) target).getValue()).invoke(result);
                return;
            default: {
                Uri uri = (Uri) result;
                // A null Uri leaves the dialog unchanged.
                if (uri != null) {
                    ObjectTriple dialog = (ObjectTriple) target;
                    SentryOptions options = (SentryOptions) dialog.second;
                    io.sentry.android.core.g0_2 controller = (io.sentry.android.core.g0_2) dialog.first;
                    ContentResolver resolver = controller.getContext().getContentResolver();
                    long attachmentSize = -1L;
                    try {
                        // query may return null, which try-with-resources tolerates; the _size
                        // column is read only when the row exists and the column is present and
                        // non-null, otherwise the size stays -1.
                        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                            if (cursor != null && cursor.moveToFirst()) {
                                int index = cursor.getColumnIndex("_size");
                                if (index != -1 && !cursor.isNull(index)) {
                                    attachmentSize = cursor.getLong(index);
                                }
                            }
                        }
                    } catch (Throwable t) {
                        // Any failure while querying also leaves the size at -1 after a warning.
                        io.sentry.util.f_2.a(t);
                        options.getLogger()
                                .log(SentryLevel.WARNING,
                                        "Unable to determine the size of the selected screenshot, the attachment size limit is applied when the feedback is captured.",
                                        t);
                        attachmentSize = -1L;
                    }
                    // With a 1,000,000-byte limit, a 2,500,000-byte file is dropped with a toast,
                    // while 800,000 bytes or an unknown size of -1 passes and is attached.
                    if (attachmentSize > options.getMaxAttachmentSize()) {
                        options.getLogger().log(SentryLevel.WARNING,
                                "Selected screenshot is larger than the maxAttachmentSize of %d bytes, dropping it.",
                                options.getMaxAttachmentSize());
                        v2_2 ui = controller.d;
                        Context context = controller.getContext();
                        ui.getClass();
                        Toast.makeText(context, "Screenshot is too large", Toast.LENGTH_SHORT).show();
                    } else {
                        // Accepting stores the Uri on the controller and changes the button label
                        // to offer removal.
                        controller.h = uri;
                        v2_2 ui = controller.d;
                        ui.getClass();
                        ((Button) dialog.third).setText("Remove screenshot");
                    }
                }
                return;
            }
        }
    }
}
