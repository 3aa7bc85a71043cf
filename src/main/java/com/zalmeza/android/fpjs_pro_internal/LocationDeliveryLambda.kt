/*
 * Wraps a LocationCallback as a (Location?) -> Unit function, so invoking it passes the location,
 * null included, straight to the callback.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

internal class LocationDeliveryLambda(
    private val callback: LocationCallback<Location?>,
) : (Location?) -> Unit {

    override fun invoke(location: Location?) {
        deliver(location)
    }

    private fun deliver(location: Location?) {
        callback.onLocation(location)
    }
}
