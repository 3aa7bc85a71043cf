/*
 * Adapts a TokenExpirationHandler to FishermanTokenExpirationHandler so that the Fisherman side
 * can ask for a fresh token.
 */
package com.ixrevan.sns.internal.features.domain.fisherman;

import com.ixrevan.fisherman.FishermanTokenExpirationHandler;
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler;

public final class TokenExpirationAdapter implements FishermanTokenExpirationHandler {
    public final TokenExpirationHandler handler;

    public TokenExpirationAdapter(TokenExpirationHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object getNewToken(df.a_2 continuation) {
        TokenExpirationHandler tokenExpirationHandler = this.handler;
        return tokenExpirationHandler != null ? tokenExpirationHandler.onTokenExpired() : null;
    }
}
