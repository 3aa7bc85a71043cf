/*
 * Abstract token value with its creation epoch and lifetime in seconds.
 */
package app.installations;

public abstract class TokenResult {
    public abstract String getToken();

    public abstract long getTokenCreationEpochInSecs();

    public abstract long getExpiresInSecs();
}
