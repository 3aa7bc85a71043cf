/*
 * Adapts one object to four callback interfaces, and each method reads target and extra as
 * different types; only attachCompleter looks at kind. Kind 0 of attachCompleter wires the
 * recorder's audio path: it builds one ErrorConsumer, shares it between an audio-source callback
 * and an audio-encoder callback, and returns a fixed label. The other methods forward a media
 * downstream change or a chat UI open event, or post a UI-thread job for an activity that is still
 * alive.
 */
package app.callbacks;

import android.app.Activity;

import androidx.camera.core.SurfaceRequest;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

import events.EventAction;

import futures.FutureAdapter;

import io.sentry.Sentry;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.tasks.AudioCallbackTask;
import app.tasks.AudioCapture;

import media.LoadData;
import media.MediaEventListener;

public final class EventCallback implements FutureAdapter.Resolver, DeviceConfig.ChatUIListener, EventAction,
        io.sentry.android.core.d0_2.a_2 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public EventCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }


    @Override
    public void accept(Object state) {
        // target supplies the window index and period id, the listener to notify arrives as the
        // argument, and extra is the load data.
        MediaEventListener.EventDispatcher outer = (MediaEventListener.EventDispatcher) target;
        ((MediaEventListener) state).onDownstreamChanged(outer.windowIndex,
                outer.periodId,
                (LoadData) extra);
    }

    @Override
    public void b() {
        io.sentry.android.core.g0_2 controller = (io.sentry.android.core.g0_2) target;
        // Proceeds only when this option check returns false; the activity is held weakly and is
        // skipped if it was collected, is finishing or is destroyed.
        if (!Sentry.c().getOptions().getFeedbackOptions().i.m()) {
            Activity activity = (Activity) ((WeakReference) extra).get();
            if (activity != null
                    && !activity.isFinishing()
                    && !activity.isDestroyed()) {
                activity.runOnUiThread(new MessageRunnable(9, controller, activity));
            }
        }
    }

    @Override
    public void onChatUIOpened(boolean status) {
        UTSUtil.d((WaitingChatDetails) target, (String) extra, status);
    }

    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {
        switch (kind) {
            case 0: {
                CameraSurfaceController controller = (CameraSurfaceController) target;
                Executor executor = controller.executor;
                controller.getClass();

                // One ErrorConsumer is handed to both the source and the encoder callbacks, so
                // whichever reports an audio error first settles the completer.
                ErrorConsumer onError = new ErrorConsumer(controller, completer);
                CameraSurfaceController.AudioSourceCallback job = new CameraSurfaceController.AudioSourceCallback(controller, onError);
                AudioCapture workaround = controller.audioSource;
                workaround.getClass();
                // Registration runs on the audio source's own executor, and the controller's
                // executor is passed along with the callback.
                workaround.executor.execute(new AudioCallbackTask(workaround,
                        executor,
                        job,
                        0));
                controller.audioEncoder
                        .setEncoderCallback(new CameraSurfaceController.AudioEncoderCallback(controller,
                                        completer,
                                        onError,
                                        (CameraSurfaceController.PendingOp) extra),
                                executor);
                return "audioEncodingFuture";
            }
            default:
                return SurfaceRequest.b((AtomicReference) target, (String) extra, completer);
        }
    }

}
