package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import B6.a_2
import If.b_2
import L6.k_2
import c6.q_2
import x6.e_2

internal class LocationRequestLambda(
    private val apiClient: e_2,
    private val requestConfig: a_2,
) : (LocationCallback<Location?>) -> Unit {

    override fun invoke(callback: LocationCallback<Location?>) {
        requestLocation(callback)
    }

    private fun requestLocation(callback: LocationCallback<Location?>) {
        val builder = q_2.a()
        builder.a = b_2(requestConfig)
        builder.d = 2415
        val task = apiClient.b(0, builder.a())
        task.f(k_2.a, LocationForwardLambda(callback))
        // a failed request still completes the callback, without a location
        task.d { callback.onLocation(null) }
    }

    class LocationForwardLambda(
        private val callback: LocationCallback<Location?>,
    ) : (Location) -> Unit {

        override fun invoke(location: Location) {
            callback.onLocation(location)
        }
    }
}
