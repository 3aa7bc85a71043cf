package notifications3;

import com.lordavo.app.core.notifications.UexFirebaseMessagingService;

/**
 * Injector of the push-message service: the service component is cast to it when the service is
 * created.
 */
public interface PaymentRequestTab {
    void injectMembers(UexFirebaseMessagingService instance);
}
