// Stand-in for the Sentry Android profiler's late-result handler (see S_2): it takes the place of
// the pending callback once the wait for a result timed out, and deletes a trace file that still
// arrives, since nobody waits for it any more.
package io.sentry.android.core;

import io.sentry.SentryLevel;

import java.io.File;
import java.util.function.Consumer;

public final class Q_2 implements Consumer<File> {
    private final S_2 profiler;

    public Q_2(S_2 profiler) {
        this.profiler = profiler;
    }

    @Override
    public void accept(File file) {
        if (file != null && file.delete()) {
            profiler.a.log(SentryLevel.DEBUG, "Deleted a profiling result that arrived after the time-out.");
        }
    }
}
