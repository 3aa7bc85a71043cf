/*
 * Resumes a coroutine continuation with the outcome of a Guava ListenableFuture when run. A
 * cancelled future cancels the continuation. Otherwise the value is read without interruption, and
 * an ExecutionException is unwrapped so the continuation fails with its underlying cause.
 */
package workmanager.impl

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CancellableContinuation

internal class ListenableFutureResumer<T>(
    val future: ListenableFuture<T>,
    val continuation: CancellableContinuation<T>,
) : Runnable {
    override fun run() {
        if (future.isCancelled) {
            continuation.cancel(null)
        } else {
            try {
                continuation.resumeWith(Result.success(Uninterruptibles.getUninterruptibly(future)))
            } catch (throwable: ExecutionException) {
                val cause = throwable.cause!!
                continuation.resumeWith(Result.failure(cause))
            }
        }
    }
}
