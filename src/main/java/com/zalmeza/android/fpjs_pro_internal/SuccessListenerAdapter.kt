package com.zalmeza.android.fpjs_pro_internal

import android.location.Location

/**
 * Hands the location of a successful request on to [callback].
 */
internal class SuccessListenerAdapter(private val callback: LocationCallback<*>) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        callback.onLocation(location)
    }
}
