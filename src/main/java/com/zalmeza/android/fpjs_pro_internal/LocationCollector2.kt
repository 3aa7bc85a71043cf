/*
 * Reads the last known location for each provider in a list and appends every non-null snapshot to
 * a list shared with the caller. Invoking the object runs collect. It gets a LocationManagerHolder
 * through LocationSnapshotProbe.route and passes it to LocationManagerHolder.route to obtain the
 * provider names. For each provider it reads a location, passes the wrapped result through unwrap
 * and builds a snapshot from the probe and index. checkScope runs on the scope before each read
 * and after each measurement, so an exception from it ends the loop and leaves only the snapshots
 * already added.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.SeedProvider
import com.zalmeza.android.fpjs_pro.NoiseSource
import android.location.Location
import java.lang.reflect.Method

internal class LocationCollector2(
    private val probeFactory: LocationSnapshotProbe,
    private val index: Int,
    private val snapshots: ArrayList<LocationSnapshot>,
) : (Any) -> Unit {

    private fun collect(scope: Any) {
        val holder = locationHolder()
        val seedA = NoiseSource.next()
        val seedB = NoiseSource.next()
        val seedC = NoiseSource.next()
        val providers = LocationManagerHolder.route(
            seedB, -92254710, 92254715, NoiseSource.next(), arrayOf<Any?>(holder), seedA, seedC,
        ) as List<*>
        for (item in providers) {
            // A non-String entry throws ClassCastException here, which aborts the collection.
            val provider = item as String
            checkScope(scope)
            // A fresh holder is fetched for each read. Any throwable, including the one from !! on
            // a null locationManager, is captured by runCatching instead of escaping.
            val location = runCatching {
                locationHolder().locationManager!!.getLastKnownLocation(provider)
            }.toResult2()
            val unwrapped = unwrap(location)
            // The measurement receives either the location or null and may return null, which the
            // check below skips.
            val snapshot = LocationSnapshotProbe.saltedMeasurement(
                probeFactory, unwrapped.getOrDefault(null) as Location?, provider, index,
            )
            checkScope(scope)
            if (snapshot != null) {
                snapshots.add(snapshot)
            }
        }
    }

    /**
     * Every call routes through the probe again, so each use gets whatever holder that call
     * returns.
     */
    private fun locationHolder(): LocationManagerHolder {
        val args = arrayOf<Any?>(probeFactory)
        val keyA = SeedProvider.next()
        val keyB = SeedProvider.next()
        return LocationSnapshotProbe.route(
            SeedProvider.next(), keyB, SeedProvider.next(), -355154228, args, keyA, 355154231,
        ) as LocationManagerHolder
    }

    // Reflectively calls component5 on the scope object, rethrowing the underlying cause on failure.
    private fun checkScope(scope: Any) {
        try {
            val method = MethodCache.lookup(870673214)
                ?: MethodCache.resolve(52, 34629.toChar(), 1436, 1632644957, "component5", arrayOf<Class<*>>())
            (method as Method).invoke(scope)
        } catch (e: Throwable) {
            // Method.invoke wraps errors thrown by the target in InvocationTargetException, so the
            // cause is rethrown to expose the original error. Other failures are rethrown
            // unchanged.
            throw e.cause ?: e
        }
    }

    // Passes the result through a reflectively resolved static method.
    private fun unwrap(result: Result2<*, *>): Result2<Any?, Any?> {
        try {
            val method = MethodCache.lookup(-962826758)
                ?: MethodCache.resolve(
                    51, 0.toChar(), 1488, -1809241703, "vD14832N6715", arrayOf<Class<*>>(Result2::class.java),
                )
            // The null receiver means the resolved method must be static.
            return (method as Method).invoke(null, result) as Result2<*, *>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    override fun invoke(scope: Any) {
        collect(scope)
    }
}
