// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that restarts the account setup fetch through fetchAccountSetupUser, passing itself
 * so a suspended call resumes here.
 */
private class FetchAccountSetupUserContinuation(
    private val repository: AccountRepositoryImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a second resume. For example, label 0 becomes Int.MIN_VALUE on the
        // first pass, and the next pass returns the stored result instead of restarting.
        // getOrThrow rethrows a failure.
        if (label and Int.MIN_VALUE != 0) return result.getOrThrow()
        label = label or Int.MIN_VALUE
        // forceRefresh is always false on this path.
        return repository.fetchAccountSetupUser(false, this)
    }
}

// The compiled call form of the suspending refreshKycStatus read that this continuation resumes.
private fun AccountRepositoryImpl.fetchAccountSetupUser(forceRefresh: Boolean, continuation: Continuation<Any?>): Any? =
    suspend { refreshKycStatus(forceRefresh) }.startCoroutineUninterceptedOrReturn(continuation)
