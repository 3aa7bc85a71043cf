/*
 * Looks up the context's LocationManager on each call, ignoring the argument.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.LocationManager

internal class LocationManagerProvider(
    private val context: Context
) : Function1<Any, LocationManager?> {
    override fun invoke(p1: Any): LocationManager? = getLocationManager(p1)

    fun getLocationManager(input: Any): LocationManager? {
        // as? gives null, not an exception, if the service is absent or of another type.
        return context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }
}
