/*
 * Sends one location request per callback it is given and reports the outcome back to that
 * callback. The request runs through the location client, and the success and failure listeners
 * registered on the returned task both carry the callback.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.google.android.gms.tasks.TaskExecutors

internal class RequestSender(
    private val source: LocationClient
) : (LocationCallback<Location?>) -> Unit {
    override fun invoke(callback: LocationCallback<Location?>) {
        val task = source.execute(
            0,
            (TaskCall.builder()).apply {
                payload = CallConfig.DEFAULT
                code = 2414
            }.build()
        )
        // Success is delivered on the main thread; a failure still completes the callback,
        // without a location.
        task.addOnSuccessListener(
            TaskExecutors.MAIN_THREAD,
            InvokeSuccessCallback(LocationForwarder(callback))
        )
        task.addOnFailureListener(InvokeFailureCallback(callback))
    }

    companion object {
        // Counters that the success and failure listeners mix into their control flow.
        @JvmField
        var guardCounter = 0

        @JvmField
        var guardState = 1
    }
}
