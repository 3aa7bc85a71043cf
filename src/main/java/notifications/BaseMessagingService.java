/*
 * Injects the push-message service. componentManager builds the manager on first use, and onCreate
 * injects the service once through that manager's component. The casts require the component to
 * implement PaymentRequestTab and the service to be a UexFirebaseMessagingService.
 */
package notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.lordavo.app.core.notifications.UexFirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import notifications3.PaymentRequestTab;

/**
 * Base of the push-message service: owns the service's component manager and injects the service
 * from the service component when it is created.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are already set when the base
        // service's own start-up runs.
        inject();
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // The volatile field lets later calls skip the lock, and the second check under the lock
        // stops two threads from building two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((PaymentRequestTab) generatedComponent()).injectMembers((UexFirebaseMessagingService) this);
        }
    }
}
