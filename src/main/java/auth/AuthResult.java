package auth;

import app.passport.AuthStatus;

/**
 * Outcome of Active Authentication with the chip's response, which is null when the exchange
 * itself failed.
 */
public final class AuthResult {
    public final AuthStatus status;
    public final byte[] response;

    public AuthResult(AuthStatus status, byte[] response) {
        this.status = status;
        this.response = response;
    }
}
