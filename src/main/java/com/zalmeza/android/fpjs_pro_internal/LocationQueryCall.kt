package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

/**
 * Reads the most recent last known location through the helper of [provider]; the argument is
 * ignored.
 */
internal class LocationQueryCall(private val provider: LocationProvider) : (Any?) -> Location? {
    override fun invoke(scope: Any?): Location? = provider.helper.lastKnownLocation()
}
