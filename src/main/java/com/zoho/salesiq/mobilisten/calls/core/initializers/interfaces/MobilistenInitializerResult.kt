package com.zoho.salesiq.mobilisten.calls.core.initializers.interfaces

/**
 * Outcome of loading an optional module implementation.
 */
interface MobilistenInitializerResult<T> {
    fun onSuccess(result: T)

    fun onFailure(throwable: Throwable)
}
