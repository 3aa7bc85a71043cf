/*
 * Delivers a stored timestamp to the runtime's navigator and then clears the owner's pendingTask,
 * so the owner can tell the task has run.
 */
package app.compose.node;

public final class TimedRunnable implements Runnable {
    public final long timestamp;
    public final PendingTaskHolder owner;

    public TimedRunnable(PendingTaskHolder owner, long j) {
        this.timestamp = j;
        this.owner = owner;
    }

    @Override
    public final void run() {
        PendingTaskHolder owner = this.owner;
        AccountFlowNavigator navigator = ((AppRuntime) owner.runtime).navigator;
        AppRuntime.verifyNavigator(navigator);
        navigator.handleTimestamp(this.timestamp);
        owner.pendingTask = null;
    }
}
