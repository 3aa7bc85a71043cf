/*
 * Wraps a LocationCallback as a (Location) -> Unit function that forwards each non-null location
 * unchanged.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

class LocationForwarder(
    private val callback: LocationCallback<Location?>,
) : (Location) -> Unit {

    override fun invoke(location: Location) {
        callback.onLocation(location)
    }
}
