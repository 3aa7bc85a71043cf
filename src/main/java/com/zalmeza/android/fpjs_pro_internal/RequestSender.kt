/*
 * Sends one request per location it is given and reports the outcome back against that location.
 * The request runs through the holder as a task client, and the success and failure callbacks
 * registered on the returned task both carry the location.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.api.ApiClientHolder
import com.zalmeza.android.fpjs_pro_internal.client.TaskClient
import com.zalmeza.android.fpjs_pro_internal.methods.MethodType
import com.zalmeza.android.fpjs_pro_internal.request.RequestFactory
import com.zalmeza.android.fpjs_pro_internal.task.ResponseCallbackKey

internal class RequestSender(
    private val source: ApiClientHolder
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        // The holder must also be a TaskClient at runtime, or this cast throws ClassCastException.
        val task = (source as TaskClient).execute(
            0,
            (RequestFactory.builder()).apply {
                method = MethodType.DEFAULT
                timeout = 2414
            }.build()
        )
        task.addOnSuccessCallback(
            ResponseCallbackKey.DEFAULT,
            InvokeSuccessCallback(LocationForwarder(location))
        )
        task.addOnFailureCallback(InvokeFailureCallback(location))
    }
}
