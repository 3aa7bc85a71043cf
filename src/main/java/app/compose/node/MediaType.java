/*
 * Packs several unrelated background steps into one Runnable chosen by kind, so a single class can
 * be posted to handlers or executors. Each constructor fixes the kind and decides which object
 * goes into payload and which into target, and run casts both back to the types that kind expects,
 * so a mismatch fails with ClassCastException.
 */
package app.compose.node;

import android.os.IBinder;
import android.os.RemoteException;

import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicReference;

import scheduling.WorkTracker;
import work.Logger2;

public final class MediaType implements Runnable {
    public final int kind;
    public final Object payload, target;

    /**
     * The order is swapped: obj becomes target and obj2 becomes payload. Kind 2 and any kind above
     * 4 are set by no typed constructor, so they are only made through this one.
     */
    public MediaType(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.payload = obj2;
        this.target = obj;
    }

    // Each kind is a separate task; payload and target hold its inputs.
    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ComponentHost component_host = (ComponentHost) this.payload;
                component_host.getController();
                // While deferral is wanted, the runnable reposts itself to the host scheduler, so
                // the check repeats on each later run until it passes.
                if (Amount.shouldDefer()) {
                    component_host.getScheduler().post(this);
                } else {
                    // Runs the task once, only if it is still scheduled.
                    DelayedHandler delayed_handler = (DelayedHandler) this.target;
                    boolean handler = delayed_handler.lastRunTime != 0;
                    delayed_handler.lastRunTime = 0;
                    if (handler) {
                        delayed_handler.runTask();
                    }
                }
                return;
            case 1:
                AtomicReference atomic_reference = (AtomicReference) this.payload;
                // Setting and notifying under the reference's own monitor lets a thread waiting on
                // it wake once the flag is stored. The finally wakes it even when the lookup
                // throws, and the old value then stays in place.
                synchronized (atomic_reference) {
                    try {
                        atomic_reference.set(((AppRuntime) ((TicketFormContent) this.target).runtime).config.readFlag(((AppRuntime) ((TicketFormContent) this.target).runtime).getIdentity().getAppId(), MeasurementFlags.LOOKUP_FLAG));
                    } finally {
                        ((AtomicReference) this.payload).notify();
                    }
                }
                return;
            case 2:
                ServiceManager service_manager = (ServiceManager) this.target;
                ServiceConnection service_connection = service_manager.connection;
                // With no connection the reset is only logged, and afterReset is skipped.
                if (service_connection == null) {
                    AppRuntime app_runtime = (AppRuntime) service_manager.runtime;
                    AppLogger app_logger = app_runtime.logger;
                    AppRuntime.verifyLogger(app_logger);
                    app_logger.error.log("Failed to reset data on the service: not connected to service");
                } else {
                    try {
                        service_connection.resetData((ServiceRecord) this.payload);
                    } catch (RemoteException e) {
                        AppRuntime app_runtime = (AppRuntime) service_manager.runtime;
                        AppLogger app_logger = app_runtime.logger;
                        AppRuntime.verifyLogger(app_logger);
                        app_logger.error.logWithValue(e, "Failed to reset data on the service: remote exception");
                    }
                    // Runs after a successful reset and after a remote failure alike.
                    service_manager.afterReset();
                }
                return;
            case 3:
                listeners.SuccessCallbackHolder holder = (listeners.SuccessCallbackHolder) this.target;
                synchronized (holder.lock) {
                    listeners.SuccessListener listener = holder.listener;
                    // If the listener has been cleared, the result is dropped.
                    if (listener != null) {
                        listener.onSuccess(((Task) this.payload).j());
                    }
                }
                return;
            case 4:
                binding.BoundConnection connection = (binding.BoundConnection) this.payload;
                IBinder iBinder = (IBinder) this.target;
                synchronized (connection) {
                    // All state changes happen under the connection's monitor. A null binder and a
                    // failing messenger both end in fail, and only success sets state 2 and queues
                    // a ConnectionTask on the client's executor.
                    if (iBinder == null) {
                        connection.fail("Null service connection");
                    } else {
                        try {
                            connection.messenger = new binding.BinderMessenger(iBinder);
                        } catch (RemoteException e) {
                            connection.fail(e.getMessage());
                            return;
                        }
                        connection.state = 2;
                        connection.client.executor.execute(new binding.ConnectionTask(connection));
                    }
                }
                return;
            default:
                // Any kind other than 0 to 4 treats payload as a WorkSpec and target as a
                // WorkTracker, and logs before handing the spec to its scheduler.
                Logger2.get().log(WorkTracker.TAG, "Scheduling work " + ((WorkSpec) this.payload).a);
                ((WorkTracker) this.target).scheduler.schedule((WorkSpec) this.payload);
                return;
        }
    }

    public MediaType(binding.BoundConnection connection, IBinder binder) {
        this.kind = 4;
        this.payload = connection;
        this.target = binder;
    }

    public MediaType(DelayedHandler delayedHandler, ComponentHost host) {
        this.kind = 0;
        this.payload = host;
        this.target = delayedHandler;
    }

    public MediaType(TicketFormContent content, AtomicReference reference) {
        this.kind = 1;
        this.payload = reference;
        this.target = content;
    }

    public MediaType(listeners.SuccessCallbackHolder holder, Task task) {
        this.kind = 3;
        this.payload = task;
        this.target = holder;
    }
}
