package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.LocationManager

/**
 * Holds the context and the [LocationManager] the location readers work with.
 */
class LocationCollector(@JvmField val context: Context, @JvmField val locationManager: LocationManager?) {
    companion object {
        /**
         * Returns the location manager of the collector in args[0]; the numeric arguments are the
         * caller's routing keys and do not change the result.
         */
        @JvmStatic
        fun dispatch(
            noise: Int,
            key: Int,
            keyNoise: Int,
            extra: Int,
            args: Array<Any?>,
            salt: Int,
            keyPair: Int
        ): Any? = (args[0] as LocationCollector).locationManager
    }
}
