package com.zalmeza.android.fpjs_pro_internal

/**
 * Thrown by [ResultUnwrapper.unwrap] to leave a block at the first [Err]; the error itself is kept
 * in [ResultUnwrapper.failure]. It records no stack trace, as it is only used for control flow.
 */
object StacklessException : Exception() {
    private fun readResolve(): Any = StacklessException

    override fun fillInStackTrace(): Throwable = this
}
