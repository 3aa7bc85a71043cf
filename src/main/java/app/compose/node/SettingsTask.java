/*
 * Runs one of three jobs chosen by kind. Kind 0 applies DMA consent settings only if their source
 * takes precedence over the stored one. It then persists them and queues a follow-up task on the
 * service manager. Kind 1 appends a Runnable to a measurement service's pending list and processes
 * that list. Kind 2 stores an account entry, logging rather than rethrowing any failure. Each
 * constructor fixes one kind and the types that run() casts payload and target to.
 */
package app.compose.node;

import android.content.SharedPreferences;

import accounts.AccountState;
import accounts.AccountStorage;

import com.google.android.gms.internal.measurement.b9_2;

import io.sentry.android.core.b0_2;

import java.util.ArrayList;
import java.util.Objects;

public final class SettingsTask implements Runnable {
    public final Object target;
    public final Object payload;
    // Selects which of the tasks below run() performs.
    public final int kind;

    /**
     * Sets kind 1. The handler is only null-checked and is never stored.
     */
    public SettingsTask(ActivityHandler handler, MeasurementService source, Runnable task) {
        this.kind = 1;
        this.target = source;
        this.payload = task;
        Objects.requireNonNull(handler);
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                AppHolder holder = (AppHolder)payload;
                AppSettings settings = ((AppRuntime)holder.app).settings;
                AppRuntime.ensureComponent(settings);
                settings.checkOnWorkerThread();
                settings.checkOnWorkerThread();
                // A missing preference yields null, which is passed straight to parse.
                ConsentSettings storedSettings = ConsentSettings.parse(settings.preferences().getString("dma_consent_settings", null));
                ConsentSettings newSettings = (ConsentSettings)target;
                int storedSource = storedSettings.source;
                int newSource = newSettings.source;
                AppRuntime feApp = ((AppRuntime) (holder.app));
                AppLogger log = feApp.logger;
                // The proposed settings replace the stored ones only when takesPrecedence(new,
                // stored) holds. Otherwise nothing is written and only the proposed source is
                // logged as a warning.
                if(ConsentPrecedence.takesPrecedence(newSource, storedSource)) {
                    String sourceStr = newSettings.encoded;
                    SharedPreferences.Editor consentEditor = settings.preferences().edit();
                    consentEditor.putString("dma_consent_settings", sourceStr);
                    // apply() updates the in-memory preferences at once and writes to disk
                    // asynchronously.
                    consentEditor.apply();
                    AppRuntime.ensureLogger(log);
                    log.verbose.logValue(newSettings, "Setting DMA consent(FE)");
                    AppRuntime feApp2 = (AppRuntime)holder.app;
                    // A remote-capable manager gets a ConsentUpdateTask. Otherwise a
                    // RecordSyncTask with a fresh record from createRecord(false) is queued, but
                    // only if canSendConsent allows it.
                    if(feApp2.serviceManager().isRemoteCapable()) {
                        ServiceManager serviceThread = feApp2.serviceManager();
                        serviceThread.checkOnWorkerThread();
                        serviceThread.checkInitialized();
                        serviceThread.enqueue(new ConsentUpdateTask(2, serviceThread));
                    }
                    else {
                        ServiceManager serviceThread = feApp2.serviceManager();
                        serviceThread.checkOnWorkerThread();
                        serviceThread.checkInitialized();
                        if(serviceThread.canSendConsent()) {
                            serviceThread.enqueue(new RecordSyncTask(serviceThread, serviceThread.createRecord(false)));
                        }
                    }
                }
                else {
                    AppRuntime.ensureLogger(log);
                    log.warning.logValue(newSource, "Lower precedence consent source ignored, proposed source");
                }

                break;
            }
            case 1: {
                MeasurementService srv = (MeasurementService)target;
                srv.ensureReady();
                srv.worker().checkOnWorkerThread();
                // The list is created lazily on first use.
                if(srv.pendingTasks == null) {
                    srv.pendingTasks = new ArrayList();
                }

                srv.pendingTasks.add((Runnable)payload);
                // Called right after appending, so the new task is considered in this same pass.
                srv.processPending();
                break;
            }
            default: {
                b9_2 store = (b9_2)target;
                AccountState.Entry context = (AccountState.Entry)payload;
                store.getClass();

                try {
                    // Any exception is caught and logged with the store's c value, so run()
                    // completes normally and nothing is retried.
                    AccountStorage.store(context);
                }
                catch(Exception e) {
                    String name = store.c;
                    b0_2.f("FlagStore", "Failed to store account on flag read for: " + name + " which may lead to stale flags.", e);
                }
            }
        }
    }

    /**
     * Sets kind 2, which run() handles in its default branch. Neither argument is null-checked.
     */
    public SettingsTask(b9_2 store, AccountState.Entry entry) {
        this.kind = 2;
        this.target = store;
        this.payload = entry;
    }

    /**
     * Sets kind 0, with the settings as target and the app holder as payload.
     */
    public SettingsTask(AppHolder app, ConsentSettings settings) {
        this.kind = 0;
        this.target = settings;
        Objects.requireNonNull(app);
        this.payload = app;
    }
}
