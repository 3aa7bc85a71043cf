/*
 * Packages one deferred action as a Runnable made of an integer kind and a target object. run
 * casts target to the type that kind selects and makes exactly one call on it, passing fixed
 * arguments where the call needs any. Construction checks nothing, so a target of the wrong type
 * fails with ClassCastException only when run executes. Kinds 0 to 17 have their own branches, and
 * every other value treats target as Releasable.
 */
package app.dispatch2;

import app.callbacks.CameraSurfaceController;
import app.results.ResultCallback;
import app.scroll.Scrollable;

import app.listeners.ListenerHub;
import app.listeners.Listener;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import com.ixrevan.sns.internal.features.presentation.prooface.e_2$t;
import com.twilio.video.ScreenCapturer;
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;

import io.sentry.B1_2;
import io.sentry.android.core.SentryAndroidOptions;

import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function0;

import tvi.webrtc.SurfaceTextureHelper;

import app.lifecycle.Releasable;

public final class TaskRunner implements Runnable {

    public final int kind;
    /**
     * Held as Object and cast in run, so its required type depends on kind: kind 4 needs a
     * ScheduledFuture, kind 10 an Activity, and so on for each branch.
     */
    public final Object target;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((PendingCall$Invoker) target).invoke();
                return;
            case 1:
                Object ref = target;
                CameraSurfaceController controller = (CameraSurfaceController) ref;
                SurfaceRequest surfaceRequest = controller.surfaceRequest;
                // A missing request is treated as a broken rule, so run throws AssertionError
                // instead of returning quietly. When a request is present, initialize receives it
                // together with the controller's own surfaceState and false.
                if (surfaceRequest != null) {
                    controller.initialize(surfaceRequest, controller.surfaceState, false);
                    return;
                }
                throw new AssertionError("surface request is required to retry initialization.");
            case 2:
                ((ListenerHub.Callback) target).call();
                return;
            case 3:
                ((Listener) target).notifyChange();
                return;
            case 4:
                Futures.i((ScheduledFuture) target);
                return;
            case 5:
                Object ref5 = target;
                FragmentManager fragmentManager = (FragmentManager) ref5;
                // Walks the manager's o collection, so an empty collection makes this case a
                // no-op.
                for (FragmentManager.m_2 entry : fragmentManager.o) {
                    // null check on each registered entry
                    entry.getClass();
                }
                return;
            case 6:
                com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.b_2.a((PhotoRequest) target);
                return;
            case 7:
                e_2$t.a((Function0) target);
                return;
            case 8:
                ScreenCapturer.b((ScreenCapturer) target);
                return;
            case 9:
                ChatFragment.J((ChatFragment) target);
                return;
            case 10:
                SalesIQApplicationManager.g((Activity) target);
                return;
            case 11:
                ((ResultCallback) target).onResult(null);
                return;
            case 12:
                // The timeout is read when run executes, not when the task is built, so option
                // changes made in between are seen.
                long flushTimeoutMillis = ((SentryAndroidOptions) target).getFlushTimeoutMillis();
                B1_2.a.h(flushTimeoutMillis);
                return;
            case 13:
                ((io.sentry.android.core.internal.util.a_2) target).S(false);
                return;
            case 14:
                ((Toolbar) target).n();
                return;
            case 15:
                ((Scrollable) target).update(true);
                return;
            case 16:
                TextInputLayout.a((TextInputLayout) target);
                return;
            case 17:
                SurfaceTextureHelper.b((SurfaceTextureHelper) target);
                return;
            // Reached for any kind outside 0..17, negatives included.
            default:
                ((Releasable) target).release();
                return;
        }
    }
}
