/*
 * Takes intent delivery requests over a Binder, only from callers with the app's own uid. It runs
 * each intent on the messaging service's executor through an IntentTask, and once that task's
 * source completes, it reports back through a listener built around the original request.
 */
package app.dispatch3;

import android.content.Intent;
import android.os.Binder;
import android.os.Process;
import android.util.Log;

import app.callbacks.IntentTask;
import app.executors.DirectExecutor;
import app.tasks.TaskSource;

public final class IntentBinder extends Binder {

    public final MessagingService.Handler host;

    public IntentBinder(MessagingService.Handler handler) {
        host = handler;
    }

    public final void deliverIntent(BindConnection.Request request) {
        // getCallingUid gives the uid of the process making the current transaction, so calls from
        // any other app are rejected before any work is done.
        if (Binder.getCallingUid() != Process.myUid()) {
            throw new SecurityException("Binding only allowed within app");
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "service received new intent via bind strategy");
        }
        Intent intent = request.intent;
        final MessagingService.Handler handler = host;
        // getClass() throws NullPointerException if the handler is null, so a missing host fails
        // here rather than later.
        handler.getClass();
        final MessagingService messagingService = handler.outer;
        TaskSource bindTaskCompletionSource = new TaskSource();
        messagingService.executor.execute(new IntentTask(messagingService, intent, bindTaskCompletionSource, 1));
        // The request is handled only when the task tied to this source completes; the listener
        // runs on a direct executor.
        bindTaskCompletionSource.task.addCompleteListener(new DirectExecutor(0), new com.ixrevan.sns.internal.core.domain.f_2(2, request));
    }
}
