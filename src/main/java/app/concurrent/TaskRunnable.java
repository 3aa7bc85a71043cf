package app.concurrent;

/**
 * A task that runs as a Runnable; run() calls execute().
 */
public abstract class TaskRunnable implements Runnable {
    public abstract void execute();

    @Override // java.lang.Runnable
    public final void run() {
        execute();
    }
}
