package di;

import app.session3.SessionCleanup;
import app.session3.SessionExpirationSink;
import app.toast.ToastSink;
import guard.StateHolder;
import notifications3.PushRegistrationCoordinator;

/**
 * Entry point through which the Compose host reads the singletons it shares with the rest of the
 * app; the singleton component implements it.
 */
public interface MainNavHostEntryPoint {
    ToastSink getToastSink();

    PushRegistrationCoordinator getPushRegistrationCoordinator();

    SessionExpirationSink getSessionExpirationSink();

    SessionCleanup getSessionCleanup();

    StateHolder getStateHolder();
}
