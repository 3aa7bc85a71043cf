/*
 * Builds the fingerprint API as an Outcome and caches the current thread id between periodic
 * reads.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.os.Process

internal class ProResultLambda(val owner: DefaultCardDimens) : () -> Outcome<FingerprintApi, Throwable> {

    /**
     * runCatching turns any exception from apiFactory into a failed Outcome.
     */
    override fun invoke() = runCatching {
        owner.apiFactory.invoke()
    }.toOutcome()

    companion object {

        internal var cachedDeviceInfo = 0
        internal var deviceInfoCalls = 0

        // The thread id is read again only once every 7275955 calls.
        @JvmStatic
        val deviceInfo: Int
            get() {
                val temp = deviceInfoCalls
                deviceInfoCalls = temp + 1
                // Count 0 reads the id, while counts 1 to 7275954 return the cached value.
                if (temp % 7275955 != 0) {
                    return cachedDeviceInfo
                }
                cachedDeviceInfo = Process.myTid()
                return cachedDeviceInfo
            }
    }
}
