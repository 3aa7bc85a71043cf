/*
 * Listens for location updates, hands the first location received to the callback, and then
 * unregisters itself through the owner's locationManager.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

class OneShotLocationListener(
    private val owner: LocationHelper,
    private val callback: LocationCallback<Location?>
) : LocationListener {

    override fun onLocationChanged(location: Location) {
        callback.onLocation(location)
        // only the first location is wanted, so stop listening right away
        owner.locationManager?.removeUpdates(this)
    }

    /**
     * Status and provider changes are ignored, so a disabled provider never invokes the callback.
     */
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }
}
