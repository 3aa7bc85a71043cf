/*
 * Wraps many one-off jobs as one Runnable that switches on an integer kind and casts a single
 * target to the type each job needs, so an executor or handler can run each job without a separate
 * class. Kinds 0 to 17 each have their own branch, and any other value closes an image reader
 * proxy. Most branches forward one call to the target. Kinds 12, 15 and 17 carry their own logic:
 * flushing a page cache token, settling a side sheet and closing a capture session.
 */
package app.dispatch3;

import media.FrameProcessor;

import android.content.Context;
import android.view.View;

import androidx.camera.core.SafeCloseImageReaderProxy;

import app.cache.PageCache;

import checks.Require;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.messaging.FirebaseMessaging;
import com.twilio.video.CameraCapturer;
import com.twilio.video.VideoView;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.modules.common.ui.LauncherUtil;
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback;
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment;
import com.zoho.salesiqembed.ZohoSalesIQ;

import credentials.CredentialResult;
import credentials.ResultCallback;

import drag.DragHelper;

import failures.CredentialError;
import failures.UnknownCredentialError;

import io.sentry.ndk.NativeScope;

import java.nio.ByteBuffer;

import kotlin.jvm.functions.Function0;

import receivers.ReceiverRegistration;

import runnables.IndexedRunnable;

import selector.SelectorController;

import tvi.webrtc.JavaI420Buffer;

import camera.SessionHandle;
import camera.SessionRegistry;

public final class RunnableDispatcher implements Runnable {

    public final int kind;
    public final Object target;

    public RunnableDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                if (firebaseMessaging.f.a()) {
                    firebaseMessaging.g();
                    break;
                }
                break;
            case 1:
                ReceiverRegistration registration = (ReceiverRegistration) this.target;
                // Unregisters the receiver from the same context that the registration holds.
                registration.context.unregisterReceiver(registration.receiver);
                break;
            case 2:
                ((FrameProcessor.Step) this.target).perform();
                break;
            case 3:
                ((CarouselLayoutManager) this.target).j1();
                break;
            case 4:
                com.ixrevan.sns.internal.core.common.f_2.e((View) this.target);
                break;
            case 5:
                CameraCapturer.a((CameraCapturer) this.target);
                break;
            case 6:
                ((VideoView) this.target).requestLayout();
                break;
            case 7:
                ZohoLiveChat.b((Context) this.target);
                break;
            case 8:
                LauncherUtil.LauncherTouchEventHandler.a((LauncherUtil.LauncherTouchEventHandler) this.target);
                break;
            case 9:
                PrechatFormFragment.t((PrechatFormFragment) this.target);
                break;
            case 10:
                ((Function0) this.target).invoke();
                break;
            case 11:
                ZohoSalesIQ.k((ZohoSalesIQResultCallback) this.target);
                break;
            case 12:
                PageCache pageCache = (PageCache) this.target;
                boolean changed;
                String reference;
                // The marked flag and the reference are read and reset together under the token's
                // lock, so a concurrent writer cannot slip in between the read and the reset. The
                // write itself happens outside the lock.
                synchronized (pageCache.lastToken) {
                    boolean marked = pageCache.lastToken.isMarked();
                    changed = false;
                    if (marked) {
                        reference = pageCache.lastToken.getReference();
                        pageCache.lastToken.set(reference, false);
                        changed = true;
                    } else {
                        reference = null;
                    }
                }
                // Only a token that was marked since the last flush gets written. For example, a
                // second run right after a flush finds the mark cleared and writes nothing, so the
                // same value is never written twice.
                if (changed) {
                    pageCache.dispatcher.write(pageCache.name, reference);
                }
                break;
            case 13:
                ((io.sentry.android.ndk.b_2) this.target).b.getClass();
                NativeScope.nativeClearAttachments();
                break;
            case 14:
                SelectorController controller = (SelectorController) this.target;
                ResultCallback<CredentialResult, CredentialError> resultCallback = controller.callback;
                if (resultCallback == null) {
                    resultCallback = null;
                }
                resultCallback.onError(new UnknownCredentialError("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                break;
            case 15:
                SideSheetBehavior.d_2 settler = (SideSheetBehavior.d_2) this.target;
                settler.b = false;
                SideSheetBehavior behavior = settler.this$0;
                DragHelper dragHelper = behavior.j;
                // While the drag helper is still settling, the step runs again with the same
                // target state. Otherwise the target state is applied only when the behavior's i
                // field equals 2, and in any other case nothing happens.
                if (dragHelper != null && dragHelper.isSettling()) {
                    settler.a(settler.a);
                    break;
                } else if (behavior.i == 2) {
                    behavior.setStateInternal(settler.a);
                    break;
                }
                break;
            case 16:
                JavaI420Buffer.a((ByteBuffer) this.target);
                break;
            case 17:
                SessionHandle session = (SessionHandle) this.target;
                session.debugLog("Session call super.close()");
                // Fails fast if the session was never opened, before the session is registered as
                // closing.
                Require.notNull(session.sessionCompat, "Need to call openCaptureSession before using this API.");
                SessionRegistry registry = session.registry;
                // The session enters the registry's closing set under the registry lock before the
                // underlying session closes, so other registry users already see it as closing
                // while the close runs.
                synchronized (registry.lock) {
                    registry.closingSessions.add(session);
                }
                session.sessionCompat.impl.session.close();
                // Follow-up work after the close is queued on the session's executor rather than
                // run on this thread.
                session.executor.execute(new IndexedRunnable(13, session));
                break;
            default:
                ((SafeCloseImageReaderProxy) this.target).safeClose();
                break;
        }
    }
}
