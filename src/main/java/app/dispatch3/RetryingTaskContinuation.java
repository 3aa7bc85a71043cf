/*
 * Continues a task whose result is an integer code. A code of 402 sends the intent again through
 * ServiceIntentSender, using the same context and foreground flag, and maps that result on an
 * inline executor. Any other code returns the original task unchanged.
 */
package app.dispatch3;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import continuations.ResultMapper;
import credentials.InlineExecutor;
import tasks.TaskContinuation;

public final class RetryingTaskContinuation implements TaskContinuation {
    public final Context context;
    public final Intent intent;
    public final boolean foreground;

    public RetryingTaskContinuation(Context context, Intent intent, boolean foreground) {
        this.context = context;
        this.intent = intent;
        this.foreground = foreground;
    }

    @Override
    public final Object resolveOrRetry(Task task) {
        return ((Integer) task.j()).intValue() == 402 ? ServiceIntentSender.send(this.context, this.intent, this.foreground).g(new InlineExecutor(0), new ResultMapper(1)) : task;
    }
}
