/*
 * Builds an OkHttp JSON request body. The block fills a fresh JsonObject and must return the
 * object to serialize, which is sent as UTF-8 JSON.
 */
package com.zoho.salesiqembed.ktx

import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

inline fun buildRequestBody(block: JsonObject.() -> JsonObject): RequestBody {
    val body = JsonObject()
        .block()
        .toString()
    val mediaType = "application/json; charset=utf-8".toMediaType()
    return body.toRequestBody(mediaType)
}
