/*
 * Runs one of fifteen deferred tasks chosen by taskId, each casting the shared target to the type
 * that task expects. Codes 0 to 13 have their own cases, and any other code falls to the default,
 * which treats target as a set of capture sessions. Several cases only hand the target to one
 * call. The rest hold logic of their own: starting or failing a pending recording, stopping a
 * codec that timed out, sending lifecycle pause and stop events, pruning old cache files, and
 * posting a reopen task only once.
 */
package app.callbacks;

import android.os.Bundle;

import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.tasks.DispatchTask;

import capture.CameraDeviceController;
import capture.CaptureSession;

import com.ixrevan.sns.internal.util.camera.c_2;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import dropdown.DropdownIconDelegate;

import encoder.Listener;
import encoder.ListenerHub;

import io.sentry.Sentry;
import io.sentry.util.FileUtils;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import tvi.webrtc.RenderSynchronizer;

public final class DispatchRunnable implements Runnable {
    /**
     * taskId selects the branch in run(); target is the single operand, and its expected type
     * depends on taskId.
     */
    public final int taskId;
    public final Object target;

    public DispatchRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                CameraSurfaceController controller = (CameraSurfaceController) target;
                CameraSurfaceController.PendingOp pendingOp = null;
                boolean mute = false;
                ApprovalState approvalState = null;
                RuntimeException exception = null;

                // State is read and changed only under controller.lock, but startRecording and
                // finalizePendingRecording run after the block from values captured inside it, so
                // those calls run without the lock held.
                synchronized (controller.lock) {
                    int i = controller.state.ordinal();
                    // only states 1 and 2 have a pending recording; state 2 starts it muted
                    if (i == 1 || i == 2) {
                        boolean startMuted = i == 2;
                        // Nothing happens while a recording is already active or a reset is
                        // pending; the pending recording is then left where it is.
                        if (controller.activeRecording == null && !controller.needsReset) {
                            // An inactive source fails the pending recording: inside the lock it
                            // is detached and the controller returns to its non-pending state, and
                            // afterwards it is finalized with code 4 and the stored
                            // source-inactive error.
                            if (controller.sourceState == VideoSink.SourceState.INACTIVE) {
                                approvalState = controller.pendingRecording;
                                controller.pendingRecording = null;
                                controller.restoreNonPendingState();
                                exception = CameraSurfaceController.sourceInactiveError;
                            } else if (controller.videoEncoder != null) {
                                pendingOp = controller.activatePendingRecording(controller.state);
                                mute = startMuted;
                            }
                        }
                    }
                }
                // At most one of pendingOp and approvalState is set, so at most one follow-up
                // runs.
                if (pendingOp != null) {
                    controller.startRecording(pendingOp, mute);
                    return;
                }
                if (approvalState != null) {
                    controller.finalizePendingRecording(approvalState, 4, exception);
                    return;
                }
                return;
            }
            case 1: {
                ListenerHub hub = (ListenerHub) target;
                // The flag makes this a no-op if the codec stop already happened;
                // lastDataStopTimestamp is cleared before the codec is stopped.
                if (hub.pendingCodecStop) {
                    Logger.w(hub.tag, "The data didn't reach the expected timestamp before timeout, stop the codec.");
                    hub.lastDataStopTimestamp = null;
                    hub.stopMediaCodec();
                    hub.pendingCodecStop = false;
                }
                return;
            }
            case 2:
                ((Listener) target).getClass();
                return;
            case 3:
                androidx.activity.k_2.a((androidx.activity.k_2) target);
                return;
            case 4:
                ((SurfaceRequest) target).willNotProvideSurface();
                return;
            case 5:
                SurfaceProcessorNode.c((SurfaceProcessorNode) target);
                return;
            case 6: {
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) target;
                int i2 = processLifecycleOwner.resumedCounter;
                LifecycleRegistry lifecycleRegistry = processLifecycleOwner.registry;
                // ON_PAUSE is sent only when no activity is resumed; ON_STOP also needs zero
                // started activities and a pause already sent, so stop never goes out before
                // pause.
                if (i2 == 0) {
                    processLifecycleOwner.pauseSent = true;
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (processLifecycleOwner.startedCounter == 0 && processLifecycleOwner.pauseSent) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.stopSent = true;
                    return;
                }
                return;
            }
            case 7:
                c_2.b.c((Function0) target);
                return;
            case 8:
                ChatActivity.l((Bundle) target);
                return;
            case 9: {
                // listFiles returns null when the path is not a readable directory, and then
                // nothing is deleted.
                File[] listFiles = ((File) target).listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        long lastModified = file.lastModified();
                        // The cutoff is five minutes before the class-creation timestamp: with
                        // that at 1,000,000 ms the cutoff is 700,000 ms, so a file last modified
                        // at 650,000 ms is deleted recursively and one at 800,000 ms is kept.
                        long epochMillis = Sentry.classCreationTimestamp -
                                TimeUnit.MILLISECONDS.convert(5L, TimeUnit.MINUTES);
                        if (lastModified < epochMillis) {
                            FileUtils.deleteRecursively(file);
                        }
                    }
                    return;
                }
                return;
            }
            case 10: {
                io.sentry.android.core.G_2 owner = (io.sentry.android.core.G_2) target;
                // The guarded call runs only when the flag is set; the replay and profiler calls
                // after it run either way.
                if (owner.f) {
                    owner.e.f();
                }
                owner.e.getOptions().getReplayController().x();
                owner.e.getOptions().getContinuousProfiler().g(false);
                return;
            }
            case 11: {
                DropdownIconDelegate owner = (DropdownIconDelegate) target;
                // The end icon's checked state and dropdownPopupDirty both mirror whether the
                // popup is showing at this moment.
                boolean popupShowing = owner.autoCompleteTextView.isPopupShowing();
                owner.setEndIconChecked(popupShowing);
                owner.dropdownPopupDirty = popupShowing;
                return;
            }
            case 12:
                RenderSynchronizer.b((RenderSynchronizer) target);
                return;
            case 13: {
                CameraDeviceController.StateCallback.ReopenTask owner =
                        (CameraDeviceController.StateCallback.ReopenTask) target;
                // getAndSet lets only the first run through: it alone posts DispatchTask 15 to the
                // executor, and every later run of the same ReopenTask does nothing.
                if (!owner.fired.getAndSet(true)) {
                    owner.this$1.this$0.executor.execute(new DispatchTask(15, owner));
                    return;
                }
                return;
            }
            default:
                // Sessions are told they closed in the set's insertion order, each through its own
                // state callback.
                Iterator it = ((LinkedHashSet) target).iterator();
                while (it.hasNext()) {
                    CaptureSession session = (CaptureSession) it.next();
                    session.stateCallback().onClosed(session);
                }
                return;
        }
    }
}
