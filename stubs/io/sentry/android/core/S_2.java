// Stand-in for the Perfetto profiler of the Sentry Android build that the app bundled (its shape
// differs from sentry-android-core 8.56.0's PerfettoProfiler): a = logger, e = the lock that
// guards the pending result, g = the pending result callback, i = the recording-state listener.
package io.sentry.android.core;

import io.sentry.ILogger;
import io.sentry.profiling.ProfileRecordingState;

import java.io.File;
import java.util.function.Consumer;

public final class S_2 {
    public final ILogger a;
    public final Object e = new Object();
    public Consumer<File> g;
    public RecordingListener i;

    public S_2(ILogger logger) {
        this.a = logger;
    }

    /** Told whether a profile was recorded. */
    public interface RecordingListener {
        void a(ProfileRecordingState state);
    }
}
