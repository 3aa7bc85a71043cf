package app.installations;

import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class PendingTokenListener implements StateHandler {
    public final L6.j<String> tokenSink;

    public PendingTokenListener(L6.j<String> taskSource) {
        this.tokenSink = taskSource;
    }

    /**
     * Returns false for every exception, so this listener never claims one.
     */
    @Override // app.installations.StateHandler
    public final boolean onException(Exception exc) {
        return false;
    }

    /**
     * Only UNREGISTERED, REGISTERED and REGISTER_ERROR entries push the id to the sink and return
     * true. Other states return false.
     */
    @Override // app.installations.StateHandler
    public final boolean onStateReceived(PersistedInstallationEntry entry) {
        if (entry.getRegistrationStatus() != RegistrationStatus.UNREGISTERED && entry.getRegistrationStatus() != RegistrationStatus.REGISTERED && entry.getRegistrationStatus() != RegistrationStatus.REGISTER_ERROR) {
            return false;
        }
        this.tokenSink.c(entry.getFirebaseInstallationId());
        return true;
    }
}
