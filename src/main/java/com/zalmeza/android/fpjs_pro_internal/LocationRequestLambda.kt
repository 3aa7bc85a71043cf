/*
 * Starts one location request through a LocationClient and reports its outcome to a
 * LocationCallback. On success, the nested LocationForwardLambda passes the location on. On
 * failure, the callback gets null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.google.android.gms.tasks.TaskExecutors

internal class LocationRequestLambda(
    private val apiClient: LocationClient,
    private val requestConfig: CallConfig,
) : (LocationCallback<Location?>) -> Unit {

    override fun invoke(callback: LocationCallback<Location?>) {
        requestLocation(callback)
    }

    private fun requestLocation(callback: LocationCallback<Location?>) {
        // The call carries requestConfig as its payload, and apiClient.execute returns the task
        // that the listeners below attach to.
        val builder = TaskCall.builder()
        builder.payload = requestConfig
        builder.code = 2415
        val task = apiClient.execute(0, builder.build())
        val forward = LocationForwardLambda(callback)
        // With TaskExecutors.MAIN_THREAD, the success listener runs on the main thread, so the
        // callback receives the location there.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location -> forward(location) }
        // a failed request still completes the callback, without a location
        task.addOnFailureListener { callback.onLocation(null) }
    }

    class LocationForwardLambda(
        private val callback: LocationCallback<Location?>,
    ) : (Location) -> Unit {

        override fun invoke(location: Location) {
            callback.onLocation(location)
        }
    }
}
