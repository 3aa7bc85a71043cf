/*
 * Exposes a Deferred as a listenable future by wrapping it in a CallbackAdapter of kind 1.
 */
package app.futures

import app.bridge.CallbackAdapter
import kotlinx.coroutines.Deferred

object DeferredFutures {
    @JvmStatic
    fun Deferred<*>.asListenableFuture(): FutureResult {
        return FutureAdapter.getFuture(CallbackAdapter(1, this))
    }
}
