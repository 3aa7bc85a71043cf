package workmanager.impl

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException

internal class ListenableFutureResumer<T>(
    val future: ListenableFuture<T>,
    val continuation: yf.k_2,
) : Runnable {
    override fun run() {
        // A cancelled future is handled before its value is read.
        if (future.isCancelled) {
            continuation.h(null)
        } else {
            try {
                continuation.resumeWith(Result.success(v4.d0_2.a(future)))
            } catch (throwable: ExecutionException) {
                val cause = throwable.cause!!
                continuation.resumeWith(Result.failure(cause))
            }
        }
    }
}
