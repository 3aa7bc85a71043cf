/*
 * Supplies an instance on demand, chosen by the integer kind. Kind 0 yields null. Any other kind
 * builds a new background executor over a fixed pool of four threads, paired with a value taken
 * from the registrar.
 */
package app.dispatch3;

import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;

import components.LazyValue;
import executors.BackgroundExecutor;
import executors.NamedThreadFactory;
import inject.InstanceProvider;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorSupplier implements InstanceProvider {

    public final int kind;

    public ExecutorSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                com.google.firebase.messaging.a_2 ignored = FirebaseMessaging.l;
                return null;
            default:
                LazyValue<ScheduledExecutorService> lazyScheduler = ExecutorsRegistrar.a;
                // Each pool thread carries a StrictMode policy that logs network access, resource
                // mismatches and unbuffered I/O without crashing. The thread factory also receives
                // a thread name and the value 10.
                StrictMode.ThreadPolicy.Builder builderDetectNetwork = new StrictMode.ThreadPolicy.Builder().detectNetwork();
                builderDetectNetwork.detectResourceMismatches();
                builderDetectNetwork.detectUnbufferedIo();
                return new BackgroundExecutor(Executors.newFixedThreadPool(4, new NamedThreadFactory("Firebase Background", 10, builderDetectNetwork.penaltyLog().build())), ExecutorsRegistrar.d.get());
        }
    }
}
