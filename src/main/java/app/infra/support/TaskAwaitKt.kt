/*
 * Suspends until a Play services Task finishes and returns its result. An already complete task is
 * answered at once; otherwise a MultiRoleHolder on DirectExecutor resumes the coroutine, and an
 * exception wins over cancellation.
 */
package app.infra.support

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Task<Any>.awaitTask(): Any? {
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(DirectExecutor, MultiRoleHolder(cont))
    }
}
