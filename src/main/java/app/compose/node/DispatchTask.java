/*
 * Runs one of several unrelated jobs, chosen by kind, each reading its input from payload and
 * acting on target. The jobs are: storing or clearing a measurement record, processing a record,
 * starting a bundle fetch, installing a remote service connection, running a task continuation,
 * timing out an IPC request, finishing a sign-in, and removing a map entry. The specific
 * constructors fix kind at 3, 4, 6 or 7 and null-check the target. Kinds 0, 1, 2 and 5 come from
 * the constructors that take kind directly, so the caller must pair a kind with payload and target
 * objects of the types that case casts to.
 */
package app.compose.node;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import apiclient.ConnectionCallback;
import apiclient.SignInHandler;
import common.AccountAccessorProxy;
import common.AccountResponse;
import common.ArgChecks;
import common.IAccountAccessor;
import connection.ConnectionStatus;
import continuations.ContinuationException;
import continuations.ContinuationRunner;
import ipc.IpcConnection;
import ipc.IpcException;
import ipc.IpcRequest;
import parcel.ParcelData;
import signin.SignInResponse;

import com.google.android.gms.internal.measurement.Q1_2;
import com.google.android.gms.internal.measurement.vc_2;
import com.google.android.gms.tasks.Task;

import io.sentry.android.core.b0_2;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable {
    public final Object payload;
    public final Object target;
    // Selects which of the tasks below run() performs.
    public final int kind;

    /**
     * Performs no null checks, and the kind must match the types of payload and target, or run()
     * throws ClassCastException.
     */
    public DispatchTask(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ServiceHolder service = (ServiceHolder)target;
                service.measurement.ensureReady();
                PendingRecord record = (PendingRecord) payload;
                // A null value clears the stored record for the key, and a non-null value stores
                // it. Either step is skipped when findRecord finds nothing for the key, and the
                // key must not be null.
                Object o = record.value.get();
                if (o == null) {
                    MeasurementService ss = service.measurement;
                    ArgChecks.checkNotNull(record.key);
                    ServiceRecord serviceRecord = ss.findRecord(record.key);
                    if(serviceRecord != null)
                        ss.clearRecord(record, serviceRecord);
                } else {
                    MeasurementService ss = service.measurement;
                    ArgChecks.checkNotNull(record.key);
                    ServiceRecord serviceRecord = ss.findRecord(record.key);
                    if(serviceRecord != null)
                        ss.storeRecord(record, serviceRecord);
                }
                break;
            case 1:
                MeasurementService ms = ((ServiceHolder)target).measurement;
                ms.ensureReady();
                // ensureReady is called before the record is handed to the service.
                ms.processRecord((ServiceRecord)payload);
                break;
            case 2:
                AppHolder ah = (AppHolder)payload;
                AppSettings appSettings = ((AppRuntime)ah.app).settings;
                AppRuntime.ensureComponent(appSettings);
                // The saved bundle from settings goes into the fetch task together with a fresh
                // record from createRecord(false) and the caller's AtomicReference.
                Bundle bundle = appSettings.savedBundle.get();
                ServiceManager serviceManager = (((AppRuntime)ah.app)).serviceManager();
                serviceManager.checkOnWorkerThread();
                serviceManager.checkInitialized();
                ServiceRecord serviceRecord = serviceManager.createRecord(false);
                serviceManager.enqueue(new BundleFetchTask(serviceManager, (AtomicReference)target, serviceRecord, bundle));
                break;
            case 3:
                ConnectionListener cl = (ConnectionListener)target;
                // The lock on the listener covers both clearing connecting and installing the
                // connection. The connection is installed only when the manager is not already
                // connected. Within that branch, remote is set before resetTimeout and
                // flushPending so that flushed work sees the new connection.
                synchronized(cl) {
                    cl.connecting = false;
                    ServiceManager serviceManager_1 = cl.manager;
                    if(!serviceManager_1.isConnected()) {
                        AppRuntime.ensureLogger(((AppRuntime)serviceManager_1.app).logger);
                        ((AppRuntime)serviceManager_1.app).logger.info.log("Connected to remote service");
                        ServiceConnection internalServiceConnection = (ServiceConnection)payload;
                        serviceManager_1.checkOnWorkerThread();
                        serviceManager_1.remote = internalServiceConnection;
                        serviceManager_1.resetTimeout();
                        serviceManager_1.flushPending();
                    }
                }
                ServiceManager serviceManager_2 =  (((ConnectionListener)target)).manager;
                // This runs outside the lock, whether or not the connection was installed. The
                // field is nulled so a later call does not shut the same executor down again.
                ExecutorService executor = serviceManager_2.executor;
                if (executor != null) {
                    executor.shutdownNow();
                    serviceManager_2.executor = null;
                }
                break;
            case 4:
                Task task = (Task)payload;
                boolean canceled = task.l();
                ContinuationRunner runner = (ContinuationRunner)target;
                // When l() reports true, the result is cancelled and the continuation is never
                // applied.
                if(canceled) {
                    runner.result.cancel();
                    break;
                }

                Object continuationResult;
                try {
                    continuationResult = runner.continuation.apply(task);
                } catch(ContinuationException apiException) {
                    // A ContinuationException is unwrapped to its cause when that cause is an
                    // Exception. Otherwise, for example with a null cause, the wrapper itself is
                    // the failure. Only a normal return completes the result.
                    if(apiException.getCause() instanceof Exception) {
                        runner.result.fail(((Exception)apiException.getCause()));
                        break;
                    }

                    runner.result.fail(apiException);
                    break;
                } catch(Exception e) {
                    runner.result.fail(e);
                    break;
                }
                runner.result.complete(continuationResult);
                break;
            case 5:
                IpcConnection ipcConnection = (IpcConnection)payload;
                int tag = ((IpcRequest)target).requestId;
                // Locking the connection makes the lookup and removal atomic with other users of
                // pendingRequests. A request that was already answered and removed is not found,
                // so it is not failed.
                synchronized(ipcConnection) {
                    IpcRequest request = (IpcRequest)ipcConnection.pendingRequests.get(tag);
                    if(request != null) {
                        b0_2.e("MessengerIpcClient", "Timing out request: " + tag);
                        ipcConnection.pendingRequests.remove(tag);
                        request.fail(new IpcException("Timed out waiting for response", null));
                        // Called after the removal so the connection can be released once no
                        // requests remain.
                        ipcConnection.releaseIfIdle();
                    }
                }

                break;
            case 6:
                SignInHandler coordinator = (SignInHandler)target;
                SignInResponse signInResponse = (SignInResponse)payload;
                ConnectionStatus connectionResult = signInResponse.status;
                // Two statuses are checked: the outer sign-in status, then the status of the
                // nested account response.
                if(connectionResult.isSuccess()) {
                    AccountResponse response = signInResponse.accountResponse;
                    ArgChecks.checkNotNull(response);
                    ConnectionStatus responseConnectionResult = response.status;
                    if(!responseConnectionResult.isSuccess()) {
                        String valueOf = String.valueOf(responseConnectionResult);
                        Exception exception = new Exception();
                        b0_2.g("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + valueOf, exception);
                        coordinator.callback.onFailed(responseConnectionResult);
                        coordinator.client.disconnect();
                        // Breaking here skips the disconnect at the end of the case, so the client
                        // is disconnected exactly once on this path.
                        break;
                    }

                    ConnectionCallback callback = coordinator.callback;
                    IBinder binder = response.accessorBinder;
                    IAccountAccessor iAccountAccessor;
                    // A null binder leaves the accessor null, which leads to the status-4 failure
                    // below.
                    if(binder == null) {
                        iAccountAccessor = null;
                    } else {
                        int stubId = IAccountAccessor.AccessorStub.id;
                        // Use the local implementation when the binder lives in this process, else a proxy.
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if(local instanceof IAccountAccessor) {
                            iAccountAccessor = (IAccountAccessor)local;
                        } else {
                            iAccountAccessor = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        }
                    }
                    callback.getClass();
                    // A missing accessor or scope set reports a failure with status code 4.
                    if(iAccountAccessor == null || coordinator.scopes == null) {
                        b0_2.g("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callback.onFailed(new ConnectionStatus(4, null, null));
                    } else {
                        callback.accessor = iAccountAccessor;
                        callback.scopes = coordinator.scopes;
                        // The accessor and scopes are always stored on the callback, but fetch
                        // runs only if the callback is already connected.
                        if (callback.connected) {
                            callback.client.fetch(iAccountAccessor, coordinator.scopes);
                        }
                    }
                } else {
                    coordinator.callback.onFailed(connectionResult);
                }
                // Reached after the success path and after an outer sign-in failure, so the client
                // is disconnected in both cases.
                coordinator.client.disconnect();
                break;
            default:
                ((ConcurrentHashMap)(((Q1_2)target).a)).remove(((vc_2)payload));
        }
    }

    /**
     * The caller supplies kind, and the holder is not null-checked.
     */
    public DispatchTask(ServiceHolder holder, ParcelData data, int kind) {
        this.kind = kind;
        this.payload = data;
        this.target = holder;
    }

    public DispatchTask(ConnectionListener listener, ServiceConnection connection) {
        this.kind = 3;
        this.payload = connection;
        // Null-checking here makes a null listener fail when the task is built, not later when it
        // runs.
        Objects.requireNonNull(listener);
        this.target = listener;
    }

    public DispatchTask(ContinuationRunner runner, Task task) {
        this.kind = 4;
        this.payload = task;
        Objects.requireNonNull(runner);
        this.target = runner;
    }

    public DispatchTask(SignInHandler handler, SignInResponse response) {
        this.kind = 6;
        this.payload = response;
        Objects.requireNonNull(handler);
        this.target = handler;
    }

    /**
     * Kind 7 has no case label of its own and is handled by the default branch of run().
     */
    public DispatchTask(Q1_2 registry, vc_2 key) {
        this.kind = 7;
        this.payload = key;
        Objects.requireNonNull(registry);
        this.target = registry;
    }
}
