/*
 * Adapts one object to seven listener and callback interfaces, with target and extra as the two
 * operands each method casts; only attachCompleter reads kind. Several methods forward straight
 * on. The rest hold small logic: a signal is fanned out to two listeners, a single byte is read
 * into a shared holder, a token request is dropped from the pending requests, and a random double
 * is boxed as an Integer when it is whole.
 */
package app.callbacks;

import app.dispatch3.TokenRequestRegistry;

import android.content.Context;

import androidx.camera.core.CameraX;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.imagecapture.NoMetadataImageReader;
import androidx.camera.core.impl.ImageReaderProxy;

import com.google.android.gms.tasks.Task;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.modules.conversations.data.local.entities.Bot;
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

import continuations.TaskContinuation;

import futures.FutureAdapter;

import io.sentry.u0_2;
import io.sentry.v0_2;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import signals.Signal;
import signals.SignalSource;

public final class MultiListener implements FutureAdapter.Resolver, TaskContinuation, SignalSource.Listener,
        ImageReaderProxy.OnImageAvailableListener, DeviceConfig.ChatUIListener, u0_2.b_2,
        io.sentry.instrumentation.file.a_2.a_3 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        NoMetadataImageReader.a((NoMetadataImageReader) target,
                (ImageReaderProxy.OnImageAvailableListener) extra,
                imageReaderProxy);
    }

    @Override
    public void onChatUIOpened(boolean status) {
        UTSUtil.f((WaitingChatDetails) target, (Bot) extra, status);
    }


    @Override
    public void onSignal(Signal message) {
        // forwards to both wrapped listeners
        ((SignalSource.Listener) target).onSignal(message);
        ((SignalSource.Listener) extra).onSignal(message);
    }

    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {
        switch (kind) {
            case 0: {
                CameraSurfaceController controller = (CameraSurfaceController) target;
                // Kind 0 installs the video-encoder callback on the controller's executor, and
                // that callback receives the completer and the pending op.
                controller.videoEncoder.setEncoderCallback(new CameraSurfaceController.VideoEncoderCallback(controller, completer, (CameraSurfaceController.PendingOp) extra),
                        controller.executor);
                return "videoEncodingFuture";
            }
            case 3: {
                Context context = (Context) extra;
                return CameraX.c((CameraX) target, context, completer);
            }
            default:
                return SurfaceRequest.g((SurfaceRequest) target,
                        (AtomicReference) extra,
                        completer);
        }
    }

    @Override
    public Object call() throws IOException {
        // The byte read, or -1 at end of stream, is stored in extra; the return is 1 if a byte
        // arrived and 0 at end of stream.
        int ch = ((io.sentry.instrumentation.file.f_2) target).a.read();
        ((AtomicInteger) extra).set(ch);
        return ch != -1 ? 1 : 0;
    }

    @Override
    public Object then(Task task) {
        TokenRequestRegistry conversationManager = (TokenRequestRegistry) target;
        String clientId = (String) extra;
        // Removal happens under the registry's monitor, and the task is returned unchanged so the
        // chain continues with the same result.
        synchronized (conversationManager) {
            conversationManager.pendingRequests.remove(clientId);
        }
        return task;
    }


    @Override
    public Object f() {
        ((u0_2) target).getClass();
        double randomNumber = ((v0_2) extra).nextDouble();
        // Casting truncates toward zero: 3.0 gives 3 and returns Integer 3, while 3.5 also gives
        // 3, which differs, so Double 3.5 is returned.
        int intNumber = (int) randomNumber;
        // whole numbers are returned as Integer, everything else as Double
        return intNumber == randomNumber ? (Object) Integer.valueOf(intNumber) : Double.valueOf(randomNumber);
    }
}
