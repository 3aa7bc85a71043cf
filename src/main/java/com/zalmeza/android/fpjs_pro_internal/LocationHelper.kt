package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Location access of the collector: the [locationManager] and [geocoder] of [context] (null when
 * the service could not be obtained).
 */
class LocationHelper(
    @JvmField val context: Context,
    @JvmField val locationManager: LocationManager?,
    @JvmField val geocoder: Geocoder?,
) {
    /**
     * Asks the first enabled provider for one fresh location and hands it to [callback]: through
     * [LocationManager.getCurrentLocation] where available, otherwise through a
     * [OneShotLocationListener]. Without a location manager or an enabled provider the callback
     * gets null at once.
     */
    @Suppress("DEPRECATION", "MissingPermission")
    fun requestCurrentLocation(callback: LocationCallback<Location?>) {
        val manager = locationManager
        val provider = manager?.getProviders(true)?.firstOrNull()
        if (manager == null || provider == null) {
            callback.onLocation(null)
            return
        }
        if (Build.VERSION.SDK_INT >= 30) {
            val signal = CancellationSignal()
            val consumer = LocationConsumer(callback, signal)
            manager.getCurrentLocation(provider, signal, Executor { it.run() }) { consumer.accept(it) }
        } else {
            manager.requestSingleUpdate(provider, OneShotLocationListener(this, callback), Looper.getMainLooper())
        }
    }

    /** The most recent last known location over all enabled providers, or null. */
    @Suppress("MissingPermission")
    fun lastKnownLocation(): Location? {
        val manager = locationManager ?: return null
        return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
    }

    companion object {
        /**
         * Dispatcher of the location readers. The branch is the sum of the key pair [key] and
         * [keyPair] (see [Selector.select]); branch 5 lists all location providers of the helper
         * in args[0] (none without a location manager).
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun route(noise: Int, key: Int, keyPair: Int, jitter: Int, args: Array<Any?>, salt: Int, seed: Int): Any =
            when ((key + keyPair).toShort().toInt()) {
                5 -> (args[0] as LocationHelper).locationManager?.allProviders ?: emptyList<String>()
                else -> throw IllegalArgumentException("no such branch")
            }
    }
}
