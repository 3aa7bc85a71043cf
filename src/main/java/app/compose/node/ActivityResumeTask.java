/*
 * Handles an activity resume on the worker thread at the given timestamp. It logs the time and may
 * restart the owner's session timer. It then removes any queued pause callback, clears the
 * background state in both the persisted settings and the tracker, and records stats if the app is
 * enabled. The session check must run before the background state is cleared, because the check
 * reads that state.
 */
package app.compose.node;

import android.os.SystemClock;

import lifecycle.PauseScheduler;

import java.util.Objects;

public final class ActivityResumeTask implements Runnable {
    public final ActivityTracker owner;
    public final long timestamp;

    public ActivityResumeTask(ActivityTracker tracker, long ts) {
        this.timestamp = ts;
        Objects.requireNonNull(tracker);
        this.owner = tracker;
    }

    @Override
    public final void run() {
        long timestamp = this.timestamp;
        ActivityTracker owner = this.owner;
        // Both checks run before any shared tracker or session state is read or written.
        owner.checkOnWorkerThread();
        owner.checkInitialized();
        AppRuntime appRuntime = (AppRuntime) owner.app;
        AppLogger log = appRuntime.logger;
        AppRuntime.ensureLogger(log);
        log.verbose.logValue(timestamp, "Activity resumed, time");
        AppConfig config = appRuntime.config;
        // This flag picks where the background state is read from: the tracker's in-memory
        // inBackground field, or the persisted backgroundFlag in the settings.
        boolean canLogRelease = config.isFlagEnabled(null, MeasurementFlags.RESUME_SESSION_CHECK);
        SessionTimer session = owner.sessionTimer;
        if(canLogRelease) {
            if(config.forceSessionReset() || owner.inBackground) {
                session.owner.checkOnWorkerThread();
                session.timer.cancel();
                // Restarting sets both marks to the resume time. A resume at 5000 leaves startTime
                // and lastTime at 5000 after the running timer is cancelled.
                session.startTime = timestamp;
                session.lastTime = timestamp;
            }
        }
        else {
            boolean reset = config.forceSessionReset();
            if(!reset) {
                AppSettings resumeSettings = appRuntime.settings;
                AppRuntime.ensureComponent(resumeSettings);
                reset = resumeSettings.backgroundFlag.get();
            }
            if(reset) {
                session.owner.checkOnWorkerThread();
                session.timer.cancel();
                session.startTime = timestamp;
                session.lastTime = timestamp;
            }
        }

        PauseScheduler timer = owner.pauseScheduler;
        ActivityTracker timerOwner = (ActivityTracker) timer.tracker;
        timerOwner.checkOnWorkerThread();
        ActivityTimer executor = (ActivityTimer) timer.pendingTask;
        if(executor != null) {
            // Removing the queued callback stops a pause action that was already posted from
            // running after this resume.
            timerOwner.handler.removeCallbacks(executor);
        }

        AppSettings settings = ((AppRuntime) timerOwner.app).settings;
        AppRuntime.ensureComponent(settings);
        // Cleared only after the session decision above, which may have read this flag or
        // inBackground.
        settings.backgroundFlag.set(false);
        timerOwner.checkOnWorkerThread();
        timerOwner.inBackground = false;

        ActivityStats stats = owner.stats;
        ActivityTracker tracker = stats.tracker;
        tracker.checkOnWorkerThread();
        AppRuntime app = (AppRuntime) tracker.app;
        if(app.isEnabled()) {
            app.clock.getClass();
            long currentTime = System.currentTimeMillis();
            // Stays 0 unless the elapsed-realtime flag is on, so stats.record gets wall time with
            // either 0 or the boot-relative time.
            long realtime = 0;
            if(app.config.isFlagEnabled(null, MeasurementFlags.ELAPSED_REALTIME_STATS)) {
                app.clock.getClass();
                realtime = SystemClock.elapsedRealtime();
            }

            stats.record(currentTime, realtime);
        }
    }
}
