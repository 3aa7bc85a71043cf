/*
 * Wraps a backend call so that a synchronous execute that fails with an I/O error runs again on
 * fresh clones, up to networkConfig.retries more times. current follows the clone now running, so
 * cancel stops both the first call and the latest retry.
 */
package com.ixrevan.sns.internal.core.data.network

import com.ixrevan.sns.internal.core.common.NetworkConfig
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

/**
 * A backend call that is tried again, as the network config says, when it fails with an I/O
 * error. converter reads error bodies for the callers that map them.
 */
class GlEsVersionProvider(
    private val delegate: Call<Any?>,
    val converter: Converter<ResponseBody, Any?>,
    private val networkConfig: NetworkConfig
) : Call<Any?> {

    @Volatile
    private var current: Call<Any?> = delegate

    override fun execute(): Response<Any?> {
        var call = delegate
        var attempt = 0
        while (true) {
            try {
                return call.execute()
            } catch (e: IOException) {
                // With retries 1, the first failure has attempt 0 and retries; the second has
                // attempt 1 and rethrows, so there are two tries in all.
                if (attempt++ >= networkConfig.retries || call.isCanceled) throw e
                call = call.clone()
                current = call
                // Catches a cancel that came between the clone and the write to current.
                if (delegate.isCanceled) call.cancel()
            }
        }
    }

    override fun enqueue(callback: Callback<Any?>) = delegate.enqueue(callback)

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() {
        delegate.cancel()
        current.cancel()
    }

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun clone(): Call<Any?> = GlEsVersionProvider(delegate.clone(), converter, networkConfig)

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
