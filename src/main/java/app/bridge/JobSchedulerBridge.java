package app.bridge;

import android.app.job.JobScheduler;

import androidx.annotation.RequiresApi;
import androidx.work.impl.background.systemjob.JobSchedulerExtKt;

/**
 * Gives the view of the system scheduler that holds only WorkManager's jobs.
 */
public final class JobSchedulerBridge {
    private JobSchedulerBridge() {
    }

    @RequiresApi(34)
    public static JobScheduler wrap(JobScheduler scheduler) {
        return scheduler.forNamespace(JobSchedulerExtKt.WORKMANAGER_NAMESPACE);
    }
}
