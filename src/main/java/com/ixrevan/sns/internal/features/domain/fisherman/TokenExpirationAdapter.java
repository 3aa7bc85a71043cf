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
    public Object getNewToken(kotlin.coroutines.Continuation<? super String> continuation) {
        TokenExpirationHandler tokenExpirationHandler = this.handler;
        return tokenExpirationHandler != null ? tokenExpirationHandler.onTokenExpired() : null;
    }
}
