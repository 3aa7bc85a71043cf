/*
 * Runs a subclass's runTask after a delay on the main thread, keeping at most one pending post per
 * instance. scheduleDelayed cancels, stamps lastRunTime and posts a kind-0 MediaType. When that
 * runnable fires, it calls runTask only if lastRunTime is still nonzero, so cancel stops a run
 * even after it was posted.
 */
package app.compose.node;

import android.os.Handler;

import com.google.android.gms.internal.measurement.Z3_2;

public abstract class DelayedHandler {
    public static volatile Z3_2 handler;
    public volatile long lastRunTime;
    public final ComponentHost host;
    public final MediaType runnable;

    public abstract void runTask();

    public DelayedHandler(ComponentHost component_host) {
        util.Checks.checkNotNull(component_host);
        this.host = component_host;
        this.runnable = new MediaType(this, component_host);
    }

    public final void scheduleDelayed(long j) {
        cancel();
        // A negative delay leaves the task cancelled and posts nothing.
        if (j >= 0) {
            this.host.getSettings().getClass();
            this.lastRunTime = System.currentTimeMillis();
            if (!getHandler().postDelayed(this.runnable, j)) {
                this.host.getLogger().error.logWithValue(j, "Failed to schedule delayed post. time");
            }
        }
    }

    public final void cancel() {
        // Clearing the stamp first means a run already taken off the queue sees zero and skips
        // runTask.
        this.lastRunTime = 0;
        getHandler().removeCallbacks(this.runnable);
    }

    // Lazily creates one main-looper handler shared by all instances.
    public final Handler getHandler() {
        Z3_2 z3_2;
        if (handler != null) {
            return handler;
        }
        synchronized (DelayedHandler.class) {
            if (handler == null) {
                handler = new Z3_2(this.host.getContext().getMainLooper());
            }
            z3_2 = handler;
        }
        return z3_2;
    }
}
