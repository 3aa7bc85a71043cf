/*
 * Runs one of six deferred actions chosen by caseIndex against the object held in target, and each
 * case casts that object to the type it needs. Cases 0 to 4 launch a sell-form coroutine on an
 * AlraRex view model, call a wrapped Function0, wait on a latch, return a serializer's child
 * serializers, or pass a string to the FAQ call. Any other index cancels pending system jobs and
 * then schedules work again. Every throwable is rethrown unchanged, so callers can see checked
 * exceptions that invoke() does not declare.
 */
package app.navigation.actions;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.ViewModelKt;
import androidx.work.impl.WorkDatabase;

import app.alrarex.actions.OnSellFormResumedLambda;
import app.work.JobSchedulerCompat;
import app.work.SystemJobs;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.zoho.livechat.android.ZohoLiveChat;
import coroutines.CoroutineLauncher;
import serial.GeneratedDescriptor;
import serial.SerializerArrays;
import serial.SerializerWithChildren;
import sync.LatchGate;
import workmanager.impl.WorkCompletionNotifier;
import workmanager.impl.WorkTaskExecutor;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;

public final class DeferredTaskRunner implements Function0 {
    /**
     * Selects the branch in invoke(). The values 0 to 4 pick fixed cases, and every other value,
     * negatives included, falls into the default job-reset branch.
     */
    public final int caseIndex;
    /**
     * Its runtime type must match the cast done by the chosen case. A mismatched pair fails with
     * ClassCastException when invoke() runs, not at construction.
     */
    public final Object target;

    @Override
    public final Object invoke() {
        try {
            Object value = this.target;
            switch (this.caseIndex) {
                case 0:
                    AlraRexViewModel alraRexViewModel = (AlraRexViewModel) value;
                    // Hands the OnSellFormResumedLambda to the view model's own scope. invoke()
                    // then returns Unit, not the result of the launch.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(alraRexViewModel), null, null, new OnSellFormResumedLambda(alraRexViewModel, null), 3);
                    return Unit.INSTANCE;
                case 1:
                    Function0 function0 = (Function0) value;
                    function0.invoke();
                    return Unit.INSTANCE;
                case 2:
                    ((LatchGate.Waiter) value).latch.await();
                    return Unit.INSTANCE;
                case 3:
                    KSerializer[] childSerializers;
                    SerializerWithChildren serializer = ((GeneratedDescriptor) value).serializer;
                    // Falls back to SerializerArrays.EMPTY in two cases: the descriptor has no
                    // serializer, or childSerializers() returns null. The assignment inside the
                    // condition lets the non-null array be returned without a second call.
                    if (serializer != null && (childSerializers = serializer.childSerializers()) != null) {
                        return childSerializers;
                    }
                    childSerializers = SerializerArrays.EMPTY;
                    return childSerializers;
                case 4:
                    return ZohoLiveChat.FAQ.a((String) value);
                default:
                    WorkTaskExecutor executor = (WorkTaskExecutor) value;
                    // Throws NullPointerException here when target is null, before any job is
                    // cancelled.
                    executor.getClass();
                    int sdkInt = Build.VERSION.SDK_INT;
                    String tag = SystemJobs.TAG;
                    Context context = executor.context;
                    // On API 34 and above, the scheduler from JobSchedulerCompat has all its jobs
                    // cancelled first. Older releases go straight to the per-job cancellation
                    // below.
                    if (sdkInt >= 34) {
                        JobScheduler jobScheduler = JobSchedulerCompat.forContext(context);
                        jobScheduler.cancelAll();
                    }
                    JobScheduler systemScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                    List<JobInfo> jobs = SystemJobs.pendingJobs(context, systemScheduler);
                    // A null or empty pending list skips the loop. Otherwise each listed job is
                    // cancelled by its id through SystemJobs.
                    if (jobs != null && !jobs.isEmpty()) {
                        Iterator<JobInfo> iterator = jobs.iterator();
                        while (iterator.hasNext()) {
                            SystemJobs.cancelJob(systemScheduler, iterator.next().getId());
                        }
                    }
                    WorkDatabase workDatabase = executor.database;
                    workDatabase.f().m();
                    // Runs last, after the cancellations above, so scheduling starts only once
                    // this method has cleared the system scheduler's pending jobs.
                    WorkCompletionNotifier.schedule(executor.configuration, workDatabase, executor.schedulers);
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this outer throw is never reached. It is there only so
            // the compiler sees the branch end.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on invoke().
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public DeferredTaskRunner(int caseIndex, Object obj) {
        this.caseIndex = caseIndex;
        this.target = obj;
    }
}
