/*
 * Adapts one shared target object to many unrelated callback interfaces, so one instance can be
 * registered wherever any of them is expected. Each callback casts the target to the type it needs
 * and passes its arguments on to a method on or about that target. The kind field matters only in
 * d and onResult, where it chooses between two destinations. The target's runtime type must match
 * the interface the adapter is used through, or the cast fails with ClassCastException when the
 * callback runs.
 */
package app.dispatch3;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.impl.utils.futures.Futures;

import app.deferred.ListenerSource;
import app.deferred.PendingSource;
import app.deferred.SourceListener;
import app.futures.FutureAdapter;
import app.http.HttpResponse;
import app.insets.InsetsListener;
import app.insets.WindowInsetsState;
import app.providers.DeferredHolder;
import app.results.ResultCallback;
import app.tasks.CompletionListener;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment;
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper;
import com.zoho.livechat.android.utils.ChatLinkMovementMethod;

import io.sentry.U2_2;
import io.sentry.X2_2;
import io.sentry.Z2_2;
import io.sentry.Z_2;
import io.sentry.j3_2;
import io.sentry.x1_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ScheduledFuture;

public final class CallbackAdapter implements CompletionListener, FutureAdapter.Resolver, ListenerSource, ResultCallback, androidx.fragment.app.A_2, ChatLinkMovementMethod.OnLinkLongClickListener, InsetsListener, DeviceConfig.ChatUIListener, Z2_2, x1_2, io.sentry.util.network.c_2.b_2 {

    /**
     * Set once in the constructor and cast differently by each callback, so one instance serves
     * only the interfaces whose cast its target satisfies.
     */
    public final Object target;
    /**
     * Read only by d, which tests for 5, and by onResult, which tests for 3; every other value
     * takes the default branch.
     */
    public final int kind;

    public CallbackAdapter(int label, Object target) {
        this.kind = label;
        this.target = target;
    }

    @Override
    public void a(X2_2 opts) {
        U2_2 hub = (U2_2) this.target;
        io.sentry.k_2 outgoingRequestHelper = hub.q;
        // The forward to q is skipped when it is null, but the rest of the method still runs.
        if (outgoingRequestHelper != null) {
            outgoingRequestHelper.a(opts);
        }
        U2_2.a_2 item = hub.f;
        j3_2 options = hub.r;
        // The two branches exclude each other: u() runs only when options.g is set, and w() runs
        // only when it is null and item.a holds.
        if (options.g != null) {
            if (options.f) {
                // u() is skipped while any child has neither g set nor b assigned
                ListIterator iterator = hub.c.listIterator();
                while (iterator.hasNext()) {
                    X2_2 child = (X2_2) iterator.next();
                    if (!child.g && child.b == null) {
                        return;
                    }
                }
            }
            hub.u();
        } else if (item.a) {
            hub.w(item.b, null);
        }
    }
    /**
     * The argument must be an HttpResponse; its headers are passed to the static helper, and the
     * helper's LinkedHashMap is returned as it is.
     */
    @Override public LinkedHashMap b(Object obj) {
        return io.sentry.okhttp.e_2.d(((HttpResponse)obj).headers);
    }
    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {
        // The target must be a ListenableFuture; it and the completer go to Futures.f, whose
        // result is returned unchanged.
        return Futures.f(((ListenableFuture) target), completer);
    }
    @Override
    public boolean onLongClick(TextView textView, String url) {
        return MessagesAdapter.a((MessagesAdapter)target, textView, url);
    }

    @Override
    public WindowInsetsState onApplyWindowInsets(View v, WindowInsetsState insets) {
        return ChatFragment.g0((ChatFragment)target, v, insets);
    }

    @Override
    public void onChatUIOpened(boolean showExitPopup) {
        TriggersHelper.a(((WaitingChatDetails)target), showExitPopup);
    }


    /**
     * The task argument is ignored; cancel(false) stops pending runs of the ScheduledFuture but
     * does not interrupt a run already in progress.
     */
    @Override
    public void cancelFuture(Task task) {
        ((ScheduledFuture)target).cancel(false);
    }

    @Override
    public void d(String requestKey, Bundle result) {
        // For example, kind 5 goes to the common handler, while 0 or any other value goes to the
        // selfie handler, with the same key and bundle.
        switch (kind) {
            case 5:
                com.ixrevan.sns.internal.features.presentation.common.c_2.a((com.ixrevan.sns.internal.features.presentation.common.c_2)target, requestKey, result);
                break;
            default:
                com.ixrevan.sns.internal.features.presentation.preview.selfie.a_2.a((com.ixrevan.sns.internal.features.presentation.preview.selfie.a_2)target, requestKey, result);
                break;
        }
    }

    @Override
    public void addListener(SourceListener listener) {
        // Locking on the holder makes the delegate check and both registrations one step for other
        // code that synchronizes on the same holder.
        synchronized ((DeferredHolder)target) {
            // While the delegate is still a PendingSource, the listener is also kept in
            // pendingListeners; in either case it is added to the current delegate.
            if (((DeferredHolder)target).delegate instanceof PendingSource) {
                ((DeferredHolder)target).pendingListeners.add(listener);
            }
            ((DeferredHolder)target).delegate.addListener(listener);
        }
    }

    @Override
    public void l(Z_2 scope) {
        // The target must be a String; it is passed as it is to the scope's G.
        scope.G((String)target);
    }

    @Override
    public void onResult(Object obj) {
        // kind 3 expects a List result and every other kind expects a Uri, so a payload of the
        // wrong type fails the cast.
        switch (kind) {
            case 3:
                com.ixrevan.sns.internal.core.presentation.android.b_2.a((com.ixrevan.sns.internal.core.presentation.android.b_2)target, (List) obj);
                break;
            default:
                com.ixrevan.sns.internal.core.presentation.common.e_2.a((com.ixrevan.sns.internal.core.presentation.common.e_2)target, (Uri) obj);
                break;
        }
    }
}
