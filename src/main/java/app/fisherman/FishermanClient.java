package app.fisherman;

import continuation.Continuation;

/**
 * Continuation-passing fetch: the outcome comes back through the return value or the continuation.
 */
public interface FishermanClient {
	Object fetch(String data, Continuation listener);
}
