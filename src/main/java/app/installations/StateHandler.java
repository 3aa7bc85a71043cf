/*
 * Callback receiving installation entry states or exceptions; each returns a boolean.
 */
package app.installations;

public interface StateHandler {
    boolean onException(Exception exc);

    boolean onStateReceived(com.google.firebase.installations.local.PersistedInstallationEntry entry);
}
