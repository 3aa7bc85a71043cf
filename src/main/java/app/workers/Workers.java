package app.workers;

import java.util.concurrent.ExecutorService;

/**
 * The executor that runs disk writes one at a time.
 */
public final class Workers {
    public final ExecutorService queue;

    public Workers(ExecutorService queue) {
        this.queue = queue;
    }
}
