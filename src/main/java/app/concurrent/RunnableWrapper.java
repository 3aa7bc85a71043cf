/*
 * Adapts a plain Runnable to TaskRunnable: execute simply calls the wrapped task's run method.
 */
package app.concurrent;

public final class RunnableWrapper extends TaskRunnable {
    public final Runnable runnable;

    public RunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // app.concurrent.TaskRunnable
    public final void execute() {
        this.runnable.run();
    }
}
