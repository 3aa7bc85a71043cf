package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Asks the helper of [provider] for a fresh location and waits up to [timeout] ms for it; null
 * when none arrived in time. The argument is ignored.
 */
internal class CurrentLocationCall(
    private val provider: LocationProvider,
    private val timeout: Long,
) : (Any?) -> Location? {

    override fun invoke(scope: Any?): Location? {
        val latch = CountDownLatch(1)
        var found: Location? = null
        provider.helper.requestCurrentLocation(LocationCallback<Location?> { location ->
            found = location
            latch.countDown()
        })
        latch.await(timeout, TimeUnit.MILLISECONDS)
        return found
    }
}
