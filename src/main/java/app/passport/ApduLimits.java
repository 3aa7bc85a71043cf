/*
 * Holds the maximum command and response APDU sizes read from the card, stored as given without
 * checks.
 */
package app.passport;

public final class ApduLimits {
    public final int maxCommandBytes;
    public final int maxResponseBytes;

    public ApduLimits(int maxCommandBytes, int maxResponseBytes) {
        this.maxCommandBytes = maxCommandBytes;
        this.maxResponseBytes = maxResponseBytes;
    }
}
