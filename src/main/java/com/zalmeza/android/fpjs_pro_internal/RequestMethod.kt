package com.zalmeza.android.fpjs_pro_internal

/**
 * How a [RequestParams] request is sent. [Default] is the only kind the library builds
 * ([EndpointRequest]): the payload travels in the url's query.
 */
sealed class RequestMethod {
    object Default : RequestMethod()
}
